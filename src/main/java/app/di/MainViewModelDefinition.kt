/*
 * Builds a MainViewModel from seven scope lookups. Any two parameters declared with the same type
 * both receive whatever single definition Koin holds for that type.
 */
package app.di

import fendedor.ios.widget.topwidgets.ui.activity.main.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MainViewModelDefinition : (Scope, ParametersHolder) -> MainViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainViewModel {
        return MainViewModel(scope.get(),scope.get(), scope.get(),scope.get(), scope.get(), scope.get(),scope.get())
    }

}
