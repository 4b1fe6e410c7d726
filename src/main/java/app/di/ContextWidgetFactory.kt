/*
 * Builds a new ThemeMonitor for Koin with its no-argument constructor. The Context lookup still
 * runs first, so if it throws, no monitor is built.
 */
package app.di

import android.content.Context
import app.widget.domain.ThemeMonitor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextWidgetFactory(arity: Int) : Lambda<ThemeMonitor>(arity),
    Function2<Scope, ParametersHolder, ThemeMonitor> {

    override fun invoke(scope: Scope, params: ParametersHolder): ThemeMonitor {
        // the context is resolved but not passed on
        val context = scope.get(null, null, Context::class) as Context
        return ThemeMonitor()
    }
}
