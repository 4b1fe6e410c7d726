/*
 * Holds the screen state for adding a clock widget and sends a navigate-up event. Widget size,
 * widget style and the adding flag each change through the same loop. That loop copies the value
 * just read and changes one field. A companion function handles the adding flag and takes the view
 * model as a parameter. The state starts from the UiState defaults.
 */
package fendedor.ios.widget.topwidgets.ui.screen.clock

import androidx.activity.r_2
import androidx.compose.ui.platform.n2_2
import base.BaseViewModel
import bd.h0_2
import data.WidgetData
import dj.h1_2
import java.time.OffsetDateTime
import repository.CalendarSource
import repository.Preferences
import repository.Repository
import size.WidgetSize
import style.ClockStyle

class AddClockViewModel(
    private val repository: Repository,
    private val preferences: Preferences,
    private val calendarSource: CalendarSource,
) : BaseViewModel<AddClockViewModel.UiState, AddClockViewModel.UiEvent>() {

    override val uiEvents = n2_2.f<UiEvent>()
    override val uiState = h0_2.d(
        UiState()
    )

    /**
     * Runs directly in the caller with no r_2.I0 wrapper and returns Unit. It repeats with a
     * freshly read value whenever l returns false.
     */
    fun updateWidgetSize(widgetSize: WidgetSize) {
        do {
            val value = uiState.value
        } while (!uiState.l(value, value.copy(widgetSize = widgetSize)))
    }

    /**
     * This uses the same retry loop as updateWidgetSize, and only widgetStyle differs in the copy.
     */
    fun updateWidgetStyle(clockStyle: ClockStyle) {
        do {
            val value = uiState.value
        } while (!uiState.l(
                value,
                value.copy(
                    widgetStyle = clockStyle,
                )
            )
        )
    }

    fun navigateUp(): h1_2 = r_2.I0(r_2.C0(this)) {
        uiEvents.i(UiEvent.NavigateUp)
    }

    companion object {
        @JvmStatic
        fun updateAddingWidget(model: AddClockViewModel, addingWidget: Boolean) {
            val uiState = model.uiState
            // retry until the new state replaces the one it was built from
            do {
                val value = uiState.value
            } while (!uiState.l(value, value.copy(addingWidget = addingWidget)))
        }
    }

    data class UiState(
        val widgetSize: WidgetSize,
        val isWidgetSizeChanged: Boolean,
        val widgetStyle: ClockStyle,
        val addingWidget: Boolean,
        val oldData: WidgetData?,
        val datetime: OffsetDateTime,
        val remoteAppWidgetId: Int,
    ) {
        /**
         * Copy recomputes this from oldData, so it cannot drift from that field.
         */
        val hasOldData = oldData != null

        /**
         * The defaults are medium size, style Realism1, not adding, no old data, the time of
         * construction and remoteAppWidgetId -1.
         */
        constructor() : this(
            WidgetSize.MEDIUM,
            false,
            ClockStyle.Realism1,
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
