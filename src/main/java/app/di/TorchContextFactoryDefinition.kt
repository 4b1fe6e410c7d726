/*
 * Produces a TorchContext for Koin from one dependency resolved by its constructor parameter type.
 * The ParametersHolder argument is unused.
 */
package app.di

import app.subscription.TorchContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TorchContextFactoryDefinition : (Scope, ParametersHolder) -> TorchContext {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TorchContext {
        return TorchContext(scope.get())
    }
}
