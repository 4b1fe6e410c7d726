/*
 * Creates a MapViewModel whose five constructor arguments each come from the Koin scope, resolved
 * by the type declared at that position. ParametersHolder is ignored.
 */
package app.di

import fendedor.ios.widget.topwidgets.ui.activity.map.MapViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MapViewModelDefinition : (Scope, ParametersHolder) -> MapViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MapViewModel {
        return MapViewModel(scope.get(),scope.get(),scope.get(),scope.get(),scope.get())
    }

}
