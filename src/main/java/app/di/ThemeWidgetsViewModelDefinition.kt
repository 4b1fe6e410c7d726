/*
 * Constructs a ThemeWidgetsPreviewViewModel from four scope lookups typed by its constructor
 * parameters. Nothing is read from ParametersHolder, so every input must be registered in Koin.
 */
package app.di

import fendedor.ios.widget.topwidgets.ui.activity.theme.widgets.ThemeWidgetsPreviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ThemeWidgetsViewModelDefinition : (Scope, ParametersHolder) -> ThemeWidgetsPreviewViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ThemeWidgetsPreviewViewModel {
        return ThemeWidgetsPreviewViewModel(scope.get(),scope.get(),scope.get(), scope.get())
    }
}
