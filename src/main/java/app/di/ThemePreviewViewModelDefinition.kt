/*
 * Builds a ThemePreviewViewModel from six scope lookups, each inferred from the constructor
 * parameter at that position. A lookup that Koin cannot satisfy throws during this call.
 */
package app.di

import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.ThemePreviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ThemePreviewViewModelDefinition : (Scope, ParametersHolder) -> ThemePreviewViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ThemePreviewViewModel {
        return ThemePreviewViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),scope.get())
    }
}
