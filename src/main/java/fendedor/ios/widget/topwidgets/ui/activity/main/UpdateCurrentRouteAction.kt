/*
 * Updates the current route in the UI state and stores it under saved_route_key, which
 * HomeViewModel's init reads back.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import kotlinx.coroutines.flow.update

internal class UpdateCurrentRouteAction(
    private val viewModel: HomeViewModel,
    private val route: String
) {
    fun run() {
        viewModel.uiState.update { it.copy(currentRoute = route) }
        viewModel.savedStateHandle["saved_route_key"] = route
    }
}
