package app.di

import android.content.Context
import app.weather.GetHourlyWeatherUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AppModules registers this with the factory kind and the root qualifier; only the Context is
 * looked up.
 */
class GetHourlyWeatherFactory(arity: Int) : Lambda<GetHourlyWeatherUseCase>(arity),
    Function2<Scope, ParametersHolder, GetHourlyWeatherUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): GetHourlyWeatherUseCase {
        val context = scope.get(null, null, Context::class) as Context
        return GetHourlyWeatherUseCase(context)
    }
}
