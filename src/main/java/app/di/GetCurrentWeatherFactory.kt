/*
 * Builds a GetCurrentWeatherUseCase from the Context resolved in the requesting scope. AppModules
 * registers it as a factory definition, so every lookup runs this and creates a new use case.
 */
package app.di

import android.content.Context
import app.weather.GetCurrentWeatherUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetCurrentWeatherFactory(arity: Int) : Lambda<GetCurrentWeatherUseCase>(arity),
    Function2<Scope, ParametersHolder, GetCurrentWeatherUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): GetCurrentWeatherUseCase {
        val context = scope.get(null, null, Context::class) as Context
        return GetCurrentWeatherUseCase(context)
    }
}
