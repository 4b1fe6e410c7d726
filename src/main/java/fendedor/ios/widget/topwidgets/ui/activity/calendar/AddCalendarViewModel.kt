/*
 * Keeps the calendar editor's state: a single UiState in a MutableStateFlow, handed to
 * MviViewModel through createStateFlow, plus the widget loaded for editing. Each public method
 * launches on viewModelScope and changes its fields through update, so the activity seeds or loads
 * values first and the screen then edits them.
 */
package fendedor.ios.widget.topwidgets.ui.activity.calendar

import androidx.lifecycle.viewModelScope
import app.bottomsheet.ui.MviViewModel
import app.widget.domain.WidgetByIdUseCase
import widget.style.CalendarStyle
import dto.MyWidgetDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import widget.enumeration.WidgetSize

class AddCalendarViewModel(
    internal val widgetRepository: WidgetByIdUseCase
) : MviViewModel<AddCalendarViewModel.UiState, Any>() {

    data class UiState(
        val widgetSize: WidgetSize = WidgetSize.MEDIUM,
        val isWidgetSizeChanged: Boolean = false,
        val widgetStyle: CalendarStyle = CalendarStyle.CalendarStyle1,
        val isEdit: Boolean = false,
    )

    var widget: MyWidgetDto? = null

    override val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val eventFlow: MutableSharedFlow<Any> = MutableSharedFlow()

    override fun createStateFlow() = uiState
    override fun createEventChannel() = eventFlow

    // Loads an existing widget for editing
    fun loadWidget(widgetId: Long) = viewModelScope.launch(Dispatchers.IO) {
        // If no widget has that id, nothing changes: widget stays null and isEdit false, so saving
        // adds a new widget instead.
        val myWidget = widgetRepository.getWidgetById(widgetId) ?: return@launch
        // Assigned before the state update so that, once isEdit turns true, the screen's style
        // index can already read it.
        widget = myWidget
        uiState.update {
            it.copy(
                widgetSize = myWidget.size,
                widgetStyle = myWidget.style as CalendarStyle,
                isEdit = true
            )
        }
    }

    fun updateWidgetSize(widgetSize: WidgetSize) = viewModelScope.launch {
        uiState.update { it.copy(widgetSize = widgetSize) }
    }

    fun updateWidgetSizeChanged(isWidgetSizeChanged: Boolean) = viewModelScope.launch {
        uiState.update { it.copy(isWidgetSizeChanged = isWidgetSizeChanged) }
    }

    fun updateWidgetStyle(calendarStyle: CalendarStyle) = viewModelScope.launch {
        uiState.update { it.copy(widgetStyle = calendarStyle) }
    }
}
