/*
 * Builds a SimDataChecker whose one constructor argument is fetched from the Koin scope according
 * to its declared parameter type.
 */
package app.di

import app.widget.domain.SimDataChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SimDataCheckerFactoryDefinition : (Scope, ParametersHolder) -> SimDataChecker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SimDataChecker {
        return SimDataChecker(scope.get())
    }
}
