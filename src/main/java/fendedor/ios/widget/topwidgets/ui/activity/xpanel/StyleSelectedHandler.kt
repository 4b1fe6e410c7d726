/*
 * Handles a size pick by passing the size to the view model, then setting isWidgetSizeChanged in
 * uiState. The flag is set on every pick and never cleared here.
 */
package fendedor.ios.widget.topwidgets.ui.activity.xpanel

import fendedor.ios.widget.topwidgets.ui.screen.xpanel.AddXPanelViewModel
import widget.enumeration.WidgetSize

import kotlinx.coroutines.flow.update

class StyleSelectedHandler(
    val viewModel: AddXPanelViewModel
) : (WidgetSize) -> Unit {
    override fun invoke(size: WidgetSize) {
        viewModel.updateWidgetSize(size)
        viewModel.uiState.update { state ->
            state.copy(
                isWidgetSizeChanged = true
            )
        }
    }
}
