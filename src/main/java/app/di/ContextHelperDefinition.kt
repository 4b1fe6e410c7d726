/*
 * Internal Koin definition that builds a new WallpaperSetter around the Context resolved from the
 * scope; internal keeps it usable only within the same Kotlin compilation module.
 */
package app.di

import android.content.Context
import app.widget.domain.WallpaperSetter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContextHelperDefinition(arity: Int) : Lambda<WallpaperSetter>(arity), Function2<Scope, ParametersHolder, WallpaperSetter> {
    override fun invoke(scope: Scope, params: ParametersHolder): WallpaperSetter {
        val context: Context = scope.get(Context::class, null, null)
        return WallpaperSetter(context)
    }
}
