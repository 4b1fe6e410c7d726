/*
 * Builds an AirplaneContext for Koin from one dependency, looked up by the type of its constructor
 * parameter. The ParametersHolder argument goes unused.
 */
package app.di

import app.subscription.AirplaneContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AirplaneContextFactoryDefinition : (Scope, ParametersHolder) -> AirplaneContext {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AirplaneContext {
        return AirplaneContext(scope.get())
    }
}
