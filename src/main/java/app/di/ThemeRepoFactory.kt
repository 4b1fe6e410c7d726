/*
 * Builds a TimeChangedFlowUseCase for Koin from the TimeUseCase and CoroutineScope resolved in the
 * requesting scope. LargeDepsFactory and UpdateWeatherInfoPeriodFactory both look up this type.
 */
package app.di

import app.subscription.TimeUseCase
import app.widget.domain.TimeChangedFlowUseCase
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ThemeRepoFactory(arity: Int) : Lambda<TimeChangedFlowUseCase>(arity),
    Function2<Scope, ParametersHolder, TimeChangedFlowUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): TimeChangedFlowUseCase {
        val timeUseCaseValue = scope.get(null, null, TimeUseCase::class)
        val coroutineScope = scope.get(null, null, CoroutineScope::class) as CoroutineScope
        // Both lookups finish before either cast. A wrong-typed value throws ClassCastException
        // here.
        val timeUseCase = timeUseCaseValue as TimeUseCase
        return TimeChangedFlowUseCase(timeUseCase, coroutineScope)
    }
}
