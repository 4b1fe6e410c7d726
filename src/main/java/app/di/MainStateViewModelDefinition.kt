/*
 * Returns a HomeViewModel built from one dependency fetched from the Koin scope by its parameter
 * type. Passed parameters go unused.
 */
package app.di

import fendedor.ios.widget.topwidgets.ui.activity.main.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MainStateViewModelDefinition : (Scope, ParametersHolder) -> HomeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeViewModel {
        return HomeViewModel(scope.get())
    }

}
