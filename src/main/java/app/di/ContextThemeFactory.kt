/*
 * Builds a GenerateBitmap for Koin from the Context and ThemeDatabase resolved in the requesting
 * scope.
 */
package app.di

import android.content.Context
import app.widget.domain.GenerateBitmap
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextThemeFactory(arity: Int) : Lambda<GenerateBitmap>(arity),
    Function2<Scope, ParametersHolder, GenerateBitmap> {

    override fun invoke(scope: Scope, params: ParametersHolder): GenerateBitmap {
        val contextValue = scope.get(null, null, Context::class)
        // ThemeDatabase is requested after Context. If the Context lookup throws, the database is
        // never requested.
        val database = scope.get(null, null, ThemeDatabase::class) as ThemeDatabase
        val context = contextValue as Context
        return GenerateBitmap(context, database)
    }
}
