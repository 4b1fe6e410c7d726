/*
 * Serves two Koin definitions from one class and picks which one by the variant fixed at
 * construction. Variant 0 yields an AppLifecycleFlowUseCase built on the scope's CoroutineScope.
 * Every other value yields a WidgetDatabase built from CognitoDeps and an ApiClient.
 */
package app.di

import app.api.ApiClient
import database.WidgetDatabase
import app.widget.domain.AppLifecycleFlowUseCase
import cognito.CognitoDeps
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * invoke returns Any, so the type an instance produces depends only on variant. Because variant is
 * a val, that choice cannot change after construction.
 */
class DualFactoryA(arity: Int, @JvmField val variant: Int) : Lambda<Any>(arity),
    Function2<Scope, ParametersHolder, Any> {

    // variant 0 builds the lifecycle flow, any other the widget database
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        when (variant) {
            0 -> {
                val coroutineScope = scope.get(null, null, CoroutineScope::class) as CoroutineScope
                return AppLifecycleFlowUseCase(coroutineScope)
            }
            else -> {
                // CognitoDeps is what DualFactoryB builds for a non-zero variant, and ApiClient is
                // what DualFactoryE builds for a non-zero variant.
                val cognitoDepsValue = scope.get(null, null, CognitoDeps::class)
                val apiClient = scope.get(null, null, ApiClient::class) as ApiClient
                val cognitoDeps = cognitoDepsValue as CognitoDeps
                return WidgetDatabase(cognitoDeps, apiClient)
            }
        }
    }
}
