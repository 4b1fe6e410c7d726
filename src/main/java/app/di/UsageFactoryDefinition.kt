/*
 * Koin definition that builds a new TimeTickDispatcher around the TimeChangedFlowUseCase resolved
 * from the scope; whether that use case is shared depends on how its type is registered.
 */
package app.di

import app.widget.domain.TimeChangedFlowUseCase
import app.widget.domain.TimeTickDispatcher
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UsageFactoryDefinition(arity: Int) : Lambda<TimeTickDispatcher>(arity), Function2<Scope, ParametersHolder, TimeTickDispatcher> {
    override fun invoke(scope: Scope, params: ParametersHolder): TimeTickDispatcher {
        val timeUseCase: TimeChangedFlowUseCase = scope.get(TimeChangedFlowUseCase::class, null, null)
        return TimeTickDispatcher(timeUseCase)
    }
}
