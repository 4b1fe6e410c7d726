/*
 * Builds a WeatherRepoAdapter for Koin from the WidgetRepo and CoroutineScope resolved in the
 * requesting scope.
 */
package app.di

import app.weather.WeatherRepoAdapter
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WidgetDepsFactory(arity: Int) : Lambda<WeatherRepoAdapter>(arity),
    Function2<Scope, ParametersHolder, WeatherRepoAdapter> {

    override fun invoke(scope: Scope, params: ParametersHolder): WeatherRepoAdapter {
        val repoValue = scope.get(null, null, WidgetRepo::class)
        val coroutineScope = scope.get(null, null, CoroutineScope::class) as CoroutineScope
        val repo = repoValue as WidgetRepo
        // The adapter receives the repository first and the scope second, the same order as the
        // lookups.
        return WeatherRepoAdapter(repo, coroutineScope)
    }
}
