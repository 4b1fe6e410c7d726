/*
 * Exposes the user's widgets grouped by type, along with whether pinning widgets is supported.
 * init starts two independent coroutines that each update their own fields of uiState, so either
 * may land first. The widgets flow keeps updating the state for as long as the view model lives.
 */
package fendedor.ios.widget.topwidgets.ui.screen.home.sub

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import fendedor.ios.widget.topwidgets.data.WidgetRepo
import domain.PinWidgetHelper
import domain.SettingsRepo
import domain.WidgetPrefs
import entity.WidgetEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.WidgetType

class MyViewModel(
    private val widgetRepo: WidgetRepo,
    private val pinSupport: PinWidgetHelper,
    private val settings: SettingsRepo,
    private val widgetPrefs: WidgetPrefs,
) : BaseViewModel<MyViewModel.UiState, Any>() {

    /**
     * Each WidgetType in myWidgets is paired with its entities. showEmptyView is always derived
     * from myWidgets and is never set on its own.
     */
    data class UiState(
        val isPinAppWidgetSupported: Boolean = false,
        val deleteMode: Boolean = false,
        val myWidgets: List<Pair<WidgetType, List<WidgetEntity>>> = emptyList(),
        val showEmptyView: Boolean = false,
    )

    override val events = MutableSharedFlow<Any>()
    override val uiState = MutableStateFlow(UiState())

    init {
        viewModelScope.launch {
            uiState.update {
                it.copy(
                    isPinAppWidgetSupported = pinSupport.isPinSupported()
                )
            }
        }

        viewModelScope.launch {
            // Each emission replaces the whole list rather than merging into it. An empty
            // emission, for example after the last widget is removed, turns showEmptyView on.
            widgetRepo.myWidgets().collect { widgets ->
                uiState.update { it.copy(myWidgets = widgets, showEmptyView = widgets.isEmpty()) }
            }
        }
    }
}
