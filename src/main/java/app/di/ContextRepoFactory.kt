/*
 * Builds a PinScopeHolder for Koin from the Context, a CoroutineScope and a GenerateBitmap
 * resolved in the requesting scope, in that order.
 */
package app.di

import android.content.Context
import app.widget.domain.GenerateBitmap
import app.widget.domain.PinScopeHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextRepoFactory(arity: Int) : Lambda<PinScopeHolder>(arity),
    Function2<Scope, ParametersHolder, PinScopeHolder> {

    override fun invoke(scope: Scope, params: ParametersHolder): PinScopeHolder {
        val contextValue = scope.get(null, null, Context::class)
        val coroutineScopeValue = scope.get(null, null, CoroutineScope::class)
        // GenerateBitmap is the type that ContextThemeFactory builds from Context and
        // ThemeDatabase, so this lookup can pull in a theme database lookup as well.
        val generateBitmap = scope.get(null, null, GenerateBitmap::class) as GenerateBitmap
        // The casts run after all three lookups, in reverse order. A wrong type throws
        // ClassCastException.
        val coroutineScope = coroutineScopeValue as CoroutineScope
        val context = contextValue as Context
        return PinScopeHolder(context, coroutineScope, generateBitmap)
    }
}
