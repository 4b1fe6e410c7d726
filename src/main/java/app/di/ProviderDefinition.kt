package app.di

import android.content.Context
import app.weather.GetHourlyWeatherUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetHourlyWeatherUseCase from the scope's Context alone. The passed parameters are
 * ignored.
 */
class ProviderDefinition(arity: Int) : Lambda<GetHourlyWeatherUseCase>(arity), Function2<Scope, ParametersHolder, GetHourlyWeatherUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetHourlyWeatherUseCase {
        val context: Context = scope.get(Context::class, null, null)
        return GetHourlyWeatherUseCase(context)
    }
}
