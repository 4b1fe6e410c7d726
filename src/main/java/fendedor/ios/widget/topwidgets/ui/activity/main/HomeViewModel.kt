package fendedor.ios.widget.topwidgets.ui.activity.main

import androidx.lifecycle.SavedStateHandle
import app.bottomsheet.ui.MviViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class HomeViewModel(
    val savedStateHandle: SavedStateHandle,
) : MviViewModel<HomeViewModel.UiState, Any>() {

    /**
     * currentRoute starts at the widget screen, and canUpdate stays false until
     * UpdateCanUpdateAction sets it.
     */
    data class UiState(
        val currentRoute: String = "widget_screen",
        val canUpdate: Boolean = false,
    ) {
        /** Whether an app update can be installed (the tabs show their update badge). */
        val isUpdate: Boolean get() = canUpdate
    }

    override val uiState = MutableStateFlow(UiState())
    override val events = MutableSharedFlow<Any>()

    init {
        // Restore the saved route, falling back to the widget screen
        val route = savedStateHandle.get<String>("saved_route_key") ?: "widget_screen"
        uiState.update { it.copy(currentRoute = route) }
    }

    fun updateCanUpdate(canUpdate: Boolean) = UpdateCanUpdateAction(this, canUpdate).run()

    fun updateCurrentRoute(route: String) = UpdateCurrentRouteAction(this, route).run()
}
