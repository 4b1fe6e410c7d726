/*
 * Holds the picker screen's state in a state flow that starts from a default UiState, and keeps a
 * separate shared flow for one-off events. Both flows are handed to BaseViewModel through the two
 * overrides.
 */
package fendedor.ios.widget.topwidgets.ui.activity.picker

import base.BaseViewModel
import data.AppWidgetDataSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import userdata.UserDataRepository
import widget.WidgetSize

class PickerViewModel(
    private val appWidgetDataSource: AppWidgetDataSource,
    private val userDataRepo: UserDataRepository,
): BaseViewModel<PickerViewModel.UiState, Any>() {

    private val uiStateFlow = MutableStateFlow<UiState>(UiState())
    /**
     * A MutableSharedFlow built with no arguments has no replay, so an event emitted while nothing
     * is collecting is not kept for a later collector.
     */
    private val eventFlow = MutableSharedFlow<Any>()

    override fun getEventFlow(): MutableSharedFlow<Any> {
        return eventFlow
    }
    override fun getUiStateFlow(): MutableStateFlow<UiState> {
        return uiStateFlow
    }

    /**
     * These defaults apply until a new state is set: appWidgetId starts at -1 and the size starts
     * at MEDIUM.
     */
    data class UiState(
        val appWidgetId: Int = -1,
        val widgetSize: WidgetSize = WidgetSize.MEDIUM,
    )
}
