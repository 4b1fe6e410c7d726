/*
 * Constructs a NetworkChecker from one scope dependency, resolved by the declared type of its only
 * constructor argument.
 */
package app.di

import app.widget.domain.NetworkChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NetworkCheckerFactoryDefinition : (Scope, ParametersHolder) -> NetworkChecker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkChecker {
        return NetworkChecker(scope.get())
    }
}
