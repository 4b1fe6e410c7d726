/*
 * Builds a WidgetByIdUseCase for Koin from the WidgetRepo resolved in the requesting scope. A
 * value of another type fails at the cast.
 */
package app.di

import app.widget.domain.WidgetByIdUseCase
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WidgetRepoFactory(arity: Int) : Lambda<WidgetByIdUseCase>(arity),
    Function2<Scope, ParametersHolder, WidgetByIdUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): WidgetByIdUseCase {
        val repo = scope.get(null, null, WidgetRepo::class) as WidgetRepo
        return WidgetByIdUseCase(repo)
    }
}
