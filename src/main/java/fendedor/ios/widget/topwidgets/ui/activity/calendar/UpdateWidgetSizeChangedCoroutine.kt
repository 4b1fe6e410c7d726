package fendedor.ios.widget.topwidgets.ui.activity.calendar

import kotlinx.coroutines.flow.update

/**
 * Marks that the widget size may have been changed.
 *
 * @param isWidgetSizeChanged true if the widget size may have been changed.
 */
internal fun AddCalendarViewModel.updateIsWidgetSizeChanged(isWidgetSizeChanged: Boolean) {
    // Only this flag changes; the other state fields are kept.
    uiState.update {
        it.copy(isWidgetSizeChanged = isWidgetSizeChanged)
    }
}
