package fendedor.ios.widget.topwidgets.ui.activity.calendar

import widget.style.CalendarStyle
import kotlinx.coroutines.flow.update

/**
 * Updates [CalendarStyle] value for Activity view.
 *
 * @param widgetStyle New widget style.
 */
internal fun AddCalendarViewModel.updateWidgetStyle(widgetStyle: CalendarStyle) {
    // Replaces only the style; size and the other state fields are kept.
    uiState.update {
        it.copy(widgetStyle = widgetStyle)
    }
}
