/*
 * Builds a PinWidgetSupportUseCase for Koin from three lookups in the requesting scope: Context,
 * CoroutineScope and DeviceQuirks, made in that order.
 */
package app.di

import android.content.Context
import app.widget.domain.DeviceQuirks
import app.widget.domain.PinWidgetSupportUseCase
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextDataFactory(arity: Int) : Lambda<PinWidgetSupportUseCase>(arity),
    Function2<Scope, ParametersHolder, PinWidgetSupportUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): PinWidgetSupportUseCase {
        val contextValue = scope.get(null, null, Context::class)
        val coroutineScopeValue = scope.get(null, null, CoroutineScope::class)
        // ServiceFactory answers with the DeviceQuirks object itself, so any lookup it serves
        // yields the same instance.
        val deviceQuirks = scope.get(null, null, DeviceQuirks::class) as DeviceQuirks
        // The casts run in reverse lookup order, and a wrong-typed value throws ClassCastException
        // only after all three lookups have run.
        val coroutineScope = coroutineScopeValue as CoroutineScope
        val context = contextValue as Context
        return PinWidgetSupportUseCase(context, coroutineScope, deviceQuirks)
    }
}
