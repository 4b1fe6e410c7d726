package fendedor.ios.widget.topwidgets.ui.activity.calendar

import logging.AppLogger
import widget.enumeration.WidgetType
import widget.style.CalendarStyle
import kotlinx.coroutines.flow.update

/**
 * Loads the widget with the given id, checks that it is a calendar widget and applies it to the ViewModel state.
 * Any failure is logged; the loading flag is cleared afterwards in every case.
 *
 * @param calendarId widget identifier.
 */
internal suspend fun AddCalendarViewModel.loadData(calendarId: Long) {
    // The loading flag is cleared after the catch, so it is reset whether loading succeeds or
    // fails.
    isLoading = true
    try {
        val widget = widgetRepository.getWidgetById(calendarId)
        this.widget = widget

        // The widget field is assigned before the checks, so it stays set even if a check below
        // fails.
        val checkedWidget = checkNotNull(this.widget)
        val style = checkedWidget.style

        // A failed check throws and is only logged, leaving uiState untouched.
        check(checkedWidget.type === WidgetType.Calendar)
        check(style is CalendarStyle)

        uiState.update {
            it.copy(
                widgetSize = checkedWidget.size,
                widgetStyle = style,
                isEdit = true,
            )
        }
    } catch (throwable: Throwable) {
        AppLogger.error(throwable)
    }
    isLoading = false
}
