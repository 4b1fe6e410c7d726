/*
 * Creates a CropViewModel from two scope lookups, each typed by the matching constructor
 * parameter. The trailing comma does not add a third argument.
 */
package app.di

import fendedor.ios.widget.topwidgets.ui.activity.crop.CropViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CropViewModelDefinition : (Scope, ParametersHolder) -> CropViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CropViewModel {
        return CropViewModel(scope.get(), scope.get(),)
    }

}
