/*
 * Creates a TelephonyDataStateUseCase from three dependencies taken from the Koin scope by type,
 * in the order its constructor declares them. Parameters are ignored.
 */
package app.di

import app.subscription.TelephonyDataStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TelephonyDataStateFactoryDefinition : (Scope, ParametersHolder) -> TelephonyDataStateUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TelephonyDataStateUseCase {
        return TelephonyDataStateUseCase(scope.get(), scope.get(),scope.get())
    }
}
