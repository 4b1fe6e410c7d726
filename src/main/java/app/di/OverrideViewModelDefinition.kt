/*
 * Produces an OverrideViewModel by resolving its three constructor arguments from the Koin scope,
 * each typed by its parameter. Runtime parameters are not consulted.
 */
package app.di

import app.ads.override.OverrideViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OverrideViewModelDefinition : (Scope, ParametersHolder) -> OverrideViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OverrideViewModel {
        return OverrideViewModel(scope.get(),scope.get(),scope.get())
    }

}
