/*
 * Builds a TimeUseCase whose first argument is passed by the name context. That parameter must
 * stay first in the constructor for the positional scope lookup after it to compile.
 */
package app.di

import app.subscription.TimeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TimeUseCaseFactoryDefinition : (Scope, ParametersHolder) -> TimeUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimeUseCase {
        return TimeUseCase(context = scope.get(),scope.get())
    }
}
