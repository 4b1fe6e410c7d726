/*
 * Builds a PinShortcutUseCase for Koin from the Context, an AppLifecycleFlowUseCase and a
 * CoroutineScope resolved in the requesting scope.
 */
package app.di

import android.content.Context
import app.widget.domain.AppLifecycleFlowUseCase
import app.widget.domain.PinShortcutUseCase
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextDepsFactory(arity: Int) : Lambda<PinShortcutUseCase>(arity),
    Function2<Scope, ParametersHolder, PinShortcutUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): PinShortcutUseCase {
        val contextValue = scope.get(null, null, Context::class)
        // AppLifecycleFlowUseCase is the type that variant 0 of DualFactoryA builds from a
        // CoroutineScope.
        val lifecycleValue = scope.get(null, null, AppLifecycleFlowUseCase::class)
        val coroutineScope = scope.get(null, null, CoroutineScope::class) as CoroutineScope
        val lifecycleFlow = lifecycleValue as AppLifecycleFlowUseCase
        val context = contextValue as Context
        // Arguments are passed as context, lifecycle flow, then coroutine scope, the same order as
        // the lookups.
        return PinShortcutUseCase(context, lifecycleFlow, coroutineScope)
    }
}
