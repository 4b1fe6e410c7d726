package app.di

import app.weather.GetCurrentWeatherUseCase
import app.weather.GetDailyWeatherUseCase
import app.weather.GetHourlyWeatherUseCase
import app.weather.GetWeatherInfoUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AppModules registers this with the factory kind; it combines the current, hourly and daily
 * weather use cases, looked up in the constructor's order.
 */
class GetWeatherInfoFactory(arity: Int) : Lambda<GetWeatherInfoUseCase>(arity),
    Function2<Scope, ParametersHolder, GetWeatherInfoUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): GetWeatherInfoUseCase {
        val current = scope.get(null, null, GetCurrentWeatherUseCase::class) as GetCurrentWeatherUseCase
        val hourly = scope.get(null, null, GetHourlyWeatherUseCase::class) as GetHourlyWeatherUseCase
        val daily = scope.get(null, null, GetDailyWeatherUseCase::class) as GetDailyWeatherUseCase
        return GetWeatherInfoUseCase(current, hourly, daily)
    }
}
