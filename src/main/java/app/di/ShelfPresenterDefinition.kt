/*
 * Koin definition that composes GetWeatherInfoUseCase from the current, hourly and daily weather
 * use cases, each resolved from the scope by class.
 */
package app.di

import app.weather.GetCurrentWeatherUseCase
import app.weather.GetDailyWeatherUseCase
import app.weather.GetHourlyWeatherUseCase
import app.weather.GetWeatherInfoUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ShelfPresenterDefinition(arity: Int) : Lambda<GetWeatherInfoUseCase>(arity), Function2<Scope, ParametersHolder, GetWeatherInfoUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetWeatherInfoUseCase {
        val weatherUseCase: GetCurrentWeatherUseCase = scope.get(GetCurrentWeatherUseCase::class, null, null)
        // saveUseCase holds the GetHourlyWeatherUseCase, which ProviderDefinition builds from
        // Context; getCurrentLocationUseCase on the next line holds the GetDailyWeatherUseCase
        // that RepoDefinition builds. The resolved types, not these names, decide what is
        // injected.
        val saveUseCase: GetHourlyWeatherUseCase = scope.get(GetHourlyWeatherUseCase::class, null, null)
        val getCurrentLocationUseCase: GetDailyWeatherUseCase = scope.get(GetDailyWeatherUseCase::class, null, null)
        return GetWeatherInfoUseCase(weatherUseCase, saveUseCase, getCurrentLocationUseCase)
    }
}
