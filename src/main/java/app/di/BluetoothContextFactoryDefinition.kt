/*
 * Produces a BluetoothContext for Koin, taking its one constructor dependency from the scope by
 * inferred type. Passed parameters are ignored.
 */
package app.di

import app.subscription.BluetoothContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BluetoothContextFactoryDefinition : (Scope, ParametersHolder) -> BluetoothContext {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BluetoothContext {
        return BluetoothContext(scope.get())
    }
}
