/*
 * Assembles an AddDistanceViewModel from twelve scope lookups. Each get() takes its type from the
 * parameter at its position, so reordering constructor parameters needs no edit here, but the
 * number of arguments must keep matching.
 */
package app.di

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DistancePreviewViewModelDefinition : (Scope, ParametersHolder) -> AddDistanceViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddDistanceViewModel {
        return AddDistanceViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),scope.get(),scope.get())

    }

}
