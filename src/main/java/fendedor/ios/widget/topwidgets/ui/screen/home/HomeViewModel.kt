/*
 * Tracks which home-screen route is current and keeps it in SavedStateHandle so it survives
 * process recreation. Both bus events and direct calls go through navigateTo, which saves the
 * route, updates uiState and then emits a one-off NavigateTo event for the UI to act on.
 */
package fendedor.ios.widget.topwidgets.ui.screen.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import bus.EventBus
import bus.ShowWidgetScreenEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(
    eventBus: EventBus,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel<HomeViewModel.UiState, HomeViewModel.NavEvent>() {

    sealed interface NavEvent {
        data class NavigateTo(val destinationRoute: String) : NavEvent
    }

    data class UiState(val currentRoute: String = "widget_screen")

    override val events = MutableSharedFlow<NavEvent>()
    override val uiState = MutableStateFlow(UiState())

    init {
        /**
         * Listens for the whole life of the view model, and any ShowWidgetScreenEvent on the bus
         * sends the screen back to "widget_screen".
         */
        eventBus.events
            .filterIsInstance<ShowWidgetScreenEvent>()
            .onEach { navigateTo("widget_screen") }
            .launchIn(viewModelScope)

        /**
         * Restores the route that navigateTo last saved. When none is stored, for example on a
         * fresh start, it falls back to the same default as UiState.
         */
        val route = savedStateHandle.get<String>("saved_route_key") ?: "widget_screen"
        uiState.update { it.copy(currentRoute = route) }
    }

    fun navigateTo(route: String) {
        viewModelScope.launch {
            savedStateHandle["saved_route_key"] = route
            uiState.update { it.copy(currentRoute = route) }
            // events has no replay or buffer, so an emission with no active collector is dropped.
            // With a collector, emit suspends until that collector has received the event.
            events.emit(NavEvent.NavigateTo(route))
        }
    }
}
