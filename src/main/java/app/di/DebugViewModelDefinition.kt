package app.di

import fendedor.ios.widget.topwidgets.debug.DebugViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DebugViewModelDefinition : (Scope, ParametersHolder) -> DebugViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DebugViewModel {
        // One lookup inferred by parameter type (the application Context); an unregistered
        // dependency fails only when this runs.
        return DebugViewModel(scope.get())
    }

}
