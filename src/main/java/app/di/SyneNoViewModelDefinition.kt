/*
 * Assembles a SyneNoViewModel from nine scope lookups, each resolved by the type of the
 * constructor parameter in that slot. All nine resolutions run again every time Koin invokes this
 * definition.
 */
package app.di

import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SyneNoViewModelDefinition : (Scope, ParametersHolder) -> SyneNoViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SyneNoViewModel {
        return SyneNoViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
