/*
 * Creates an AldaRioViewModel by resolving all seven constructor arguments from the Koin scope.
 * Each lookup uses the type declared at its parameter position, and call-site parameters are
 * ignored.
 */
package app.di

import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AldaRioViewModelDefinition : (Scope, ParametersHolder) -> AldaRioViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AldaRioViewModel {
        return AldaRioViewModel(scope.get(), scope.get(),scope.get(), scope.get(), scope.get(),scope.get(),scope.get())
    }
}
