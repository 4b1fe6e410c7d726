/*
 * Builds the UpdateWeatherInfoPeriodUseCase that AppModules declares as a singleton, so Koin runs
 * it on the first lookup and then reuses the result. It resolves BillingItem,
 * TimeChangedFlowUseCase, GetWeatherInfoUseCase, WidgetRepo, AppWidgetManager, Context and a
 * CoroutineScope from the scope, then passes them in that order.
 */
package app.di

import android.appwidget.AppWidgetManager
import android.content.Context
import store.BillingItem
import app.weather.GetWeatherInfoUseCase
import app.weather.UpdateWeatherInfoPeriodUseCase
import app.widget.domain.TimeChangedFlowUseCase
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Declared internal, so only code in the same Kotlin module, such as AppModules, can construct it.
 */
internal class UpdateWeatherInfoPeriodFactory(arity: Int) : Lambda<UpdateWeatherInfoPeriodUseCase>(arity),
    Function2<Scope, ParametersHolder, UpdateWeatherInfoPeriodUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): UpdateWeatherInfoPeriodUseCase {
        // The lookups follow the constructor's parameter order and all run before any cast. A
        // throwing lookup stops the rest.
        val billingItemValue = scope.get(null, null, BillingItem::class)
        val timeChangedValue = scope.get(null, null, TimeChangedFlowUseCase::class)
        // GetWeatherInfoUseCase is a factory definition in AppModules. The singleton therefore
        // keeps, for its whole life, the one instance created by this lookup.
        val weatherInfoValue = scope.get(null, null, GetWeatherInfoUseCase::class)
        val repoValue = scope.get(null, null, WidgetRepo::class)
        val managerValue = scope.get(null, null, AppWidgetManager::class)
        val contextValue = scope.get(null, null, Context::class)
        val coroutineScope = scope.get(null, null, CoroutineScope::class) as CoroutineScope
        // The casts run in reverse lookup order. A wrong type throws only after all seven lookups
        // have run.
        val context = contextValue as Context
        val manager = managerValue as AppWidgetManager
        val repo = repoValue as WidgetRepo
        val weatherInfo = weatherInfoValue as GetWeatherInfoUseCase
        val timeChanged = timeChangedValue as TimeChangedFlowUseCase
        val billingItem = billingItemValue as BillingItem
        return UpdateWeatherInfoPeriodUseCase(billingItem, timeChanged, weatherInfo, repo, manager, context, coroutineScope)
    }
}
