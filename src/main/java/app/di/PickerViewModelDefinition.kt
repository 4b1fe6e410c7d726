/*
 * Creates a WidgetPickerViewModel with five arguments resolved from the Koin scope. Nothing is
 * read from the ParametersHolder, so per-call data cannot reach this view model through Koin
 * parameters.
 */
package app.di

import fendedor.ios.widget.topwidgets.ui.activity.picker.WidgetPickerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PickerViewModelDefinition : (Scope, ParametersHolder) -> WidgetPickerViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WidgetPickerViewModel {
        return WidgetPickerViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
