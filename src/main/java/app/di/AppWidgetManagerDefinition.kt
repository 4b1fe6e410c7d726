/*
 * Koin definition that returns the platform AppWidgetManager for the Context found in the scope;
 * the companion instance lets modules reuse one lambda object instead of allocating a new one.
 */
package app.di

import android.appwidget.AppWidgetManager
import android.content.Context
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppWidgetManagerDefinition(arity: Int) : Lambda<AppWidgetManager>(arity), Function2<Scope, ParametersHolder, AppWidgetManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppWidgetManager {
        val context: Context = scope.get(Context::class, null, null)
        return AppWidgetManager.getInstance(context)
    }

    companion object {
        @JvmField
        val instance = AppWidgetManagerDefinition(2)
    }
}
