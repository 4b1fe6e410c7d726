package app.di

import android.content.Context
import app.weather.GetDailyWeatherUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AppModules registers this with the factory kind and the root qualifier; only the Context is
 * looked up.
 */
class GetDailyWeatherFactory(arity: Int) : Lambda<GetDailyWeatherUseCase>(arity),
    Function2<Scope, ParametersHolder, GetDailyWeatherUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): GetDailyWeatherUseCase {
        val context = scope.get(null, null, Context::class) as Context
        return GetDailyWeatherUseCase(context)
    }
}
