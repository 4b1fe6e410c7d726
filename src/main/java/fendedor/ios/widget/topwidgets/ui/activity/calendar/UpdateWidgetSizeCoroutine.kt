package fendedor.ios.widget.topwidgets.ui.activity.calendar

import widget.enumeration.WidgetSize
import kotlinx.coroutines.flow.update

/**
 * Updates [WidgetSize] value for Activity view.
 *
 * @param widgetSize New widget size.
 */
internal fun AddCalendarViewModel.updateWidgetSize(widgetSize: WidgetSize) {
    // Replaces only the size; the other state fields are kept.
    uiState.update {
        it.copy(widgetSize = widgetSize)
    }
}
