/*
 * Creates a ThemeViewModel with four constructor dependencies, all resolved from the Koin scope by
 * their declared parameter types.
 */
package app.di

import app.theme.ThemeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ThemeViewModelDefinition : (Scope, ParametersHolder) -> ThemeViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ThemeViewModel {
        return ThemeViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }

}
