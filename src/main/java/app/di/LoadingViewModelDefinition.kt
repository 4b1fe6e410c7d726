/*
 * Creates a LoadingViewModel with seven constructor arguments, each resolved from the Koin scope
 * by type inference. If any of them has no registration, Koin raises an error when this definition
 * is invoked.
 */
package app.di

import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoadingViewModelDefinition : (Scope, ParametersHolder) -> LoadingViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoadingViewModel {
        return LoadingViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get()) }
}
