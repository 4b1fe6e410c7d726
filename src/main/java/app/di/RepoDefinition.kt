package app.di

import android.content.Context
import app.weather.GetDailyWeatherUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetDailyWeatherUseCase from the scope's Context alone. The passed parameters are never
 * read.
 */
class RepoDefinition(arity: Int) : Lambda<GetDailyWeatherUseCase>(arity), Function2<Scope, ParametersHolder, GetDailyWeatherUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetDailyWeatherUseCase {
        val context: Context = scope.get(Context::class, null, null)
        return GetDailyWeatherUseCase(context)
    }
}
