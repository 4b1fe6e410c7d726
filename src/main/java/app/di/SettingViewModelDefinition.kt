/*
 * Koin definition for SettingViewModel that resolves UspPrefs, BillingItem and BillingRepo from
 * the scope by class.
 */
package app.di

import app.billing.BillingRepo
import store.BillingItem
import app.storage.UspPrefs
import fendedor.ios.widget.topwidgets.ui.activity.setting.SettingViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingViewModelDefinition(arity: Int) : Lambda<SettingViewModel>(arity), Function2<Scope, ParametersHolder, SettingViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingViewModel {
        val prefs: UspPrefs = scope.get(UspPrefs::class, null, null)
        // BillingItem is declared as a single in AppModuleHolder, so each SettingViewModel
        // receives that shared instance.
        val billingItem: BillingItem = scope.get(BillingItem::class, null, null)
        val billingRepo: BillingRepo = scope.get(BillingRepo::class, null, null)
        // UspPrefs is looked up first but passed last in the constructor call.
        return SettingViewModel(billingItem, billingRepo, prefs)
    }
}
