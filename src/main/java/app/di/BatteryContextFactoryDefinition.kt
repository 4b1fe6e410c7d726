/*
 * Supplies Koin with a BatteryContext whose single constructor argument is fetched from the scope
 * by type. Any ParametersHolder values are ignored.
 */
package app.di

import app.subscription.BatteryContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BatteryContextFactoryDefinition : (Scope, ParametersHolder) -> BatteryContext {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BatteryContext {
        return BatteryContext(scope.get())
    }
}
