/*
 * Koin definition that builds WidgetViewModel from HomeDataSource, PinWidgetSupportUseCase,
 * BillingItem and UspPrefs, each resolved by class from the scope with no qualifier.
 */
package app.di

import store.BillingItem
import app.storage.UspPrefs
import app.theme.WidgetViewModel
import app.widget.domain.PinWidgetSupportUseCase
import app.widget.domain.HomeDataSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WidgetViewModelDefinition(arity: Int) : Lambda<WidgetViewModel>(arity), Function2<Scope, ParametersHolder, WidgetViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): WidgetViewModel {
        val widgetInfo: HomeDataSource = scope.get(HomeDataSource::class, null, null)
        // MyViewModelDefinition also resolves PinWidgetSupportUseCase; whether both view models
        // get the same instance depends on how that type is registered.
        val pinWidgetSupport: PinWidgetSupportUseCase = scope.get(PinWidgetSupportUseCase::class, null, null)
        val billingItem: BillingItem = scope.get(BillingItem::class, null, null)
        val uspPrefs: UspPrefs = scope.get(UspPrefs::class, null, null)
        // ParametersHolder is ignored, so parameters passed at injection time never reach the view
        // model.
        return WidgetViewModel(widgetInfo, pinWidgetSupport, billingItem, uspPrefs)
    }
}
