/*
 * Adapts the view model to the (WidgetSize) -> Unit callback, storing the picked size and marking
 * the state size-changed.
 */
package fendedor.ios.widget.topwidgets.ui.activity.clock

import widget.enumeration.WidgetSize
import kotlinx.coroutines.flow.update

class WidgetSizeListener(private val viewModel: AddClockViewModel) : (WidgetSize) -> Unit {
    override fun invoke(widgetSize: WidgetSize) {
        viewModel.setWidgetSize(widgetSize)
        // Separate update after setWidgetSize, and nothing here clears the flag.
        viewModel.uiStateFlow.update {
            it.copy(isWidgetSizeChanged = true)
        }
    }
}
