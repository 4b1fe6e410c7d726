/*
 * Holds the screen state for adding a calendar widget and sends a navigate-up event. The state
 * starts from the UiState defaults, and only the widget size is changed here. Each change replaces
 * the whole UiState with a copy made from the value just read.
 */
package fendedor.ios.widget.topwidgets.ui.screen.calendar

import androidx.activity.r_2
import androidx.compose.ui.platform.n2_2
import base.BaseViewModel
import bd.h0_2
import data.WidgetData
import dj.h1_2
import dj.x1_2
import java.time.OffsetDateTime
import repository.CalendarSource
import repository.Preferences
import repository.Repository
import size.WidgetSize
import style.CalendarStyle

class AddCalendarViewModel(
    private val repository: Repository,
    private val preferences: Preferences,
    private val calendarSource: CalendarSource,
) : BaseViewModel<AddCalendarViewModel.UiState, AddCalendarViewModel.UiEvent>() {

    override val uiEvents = n2_2.f<UiEvent>()
    override val uiState = h0_2.d(
        UiState()
    )

    fun navigateUp(): h1_2 = r_2.I0(r_2.C0(this)) {
        uiEvents.i(UiEvent.NavigateUp)
    }

    /**
     * The loop reads the current value again and rebuilds the copy each time l returns false, so
     * the new size is put onto the latest value that was read.
     */
    fun updateWidgetSize(widgetSize: WidgetSize): x1_2 = r_2.I0(r_2.C0(this)) {
        do {
            val value = uiState.value
        } while (!uiState.l(value, value.copy(widgetSize = widgetSize)))
    }

    data class UiState(
        val widgetSize: WidgetSize,
        val isWidgetSizeChanged: Boolean,
        val widgetStyle: CalendarStyle,
        val addingWidget: Boolean,
        val oldData: WidgetData?,
        val datetime: OffsetDateTime,
        val remoteAppWidgetId: Int,
    ) {
        /**
         * This is a body property, so copy recomputes it from the new oldData.
         */
        val hasOldData = oldData != null

        /**
         * Each UiState() call takes its own OffsetDateTime.now(). Copies keep the datetime of the
         * instance they came from.
         */
        constructor() : this(
            WidgetSize.MEDIUM,
            false,
            CalendarStyle.CalendarStyle1,
            false,
            null,
            OffsetDateTime.now(),
            -1,
        )
    }

    sealed interface UiEvent {
        object NavigateUp : UiEvent
    }
}
