/*
 * Stores a picked preview size and sets isWidgetSizeChanged, which AddWidgetResultHandler reads to
 * send size analytics.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import widget.enumeration.WidgetSize
import kotlinx.coroutines.flow.update

class PreviewItemSelectionHandler(
    private val viewModel: AddDistanceViewModel
) : (WidgetSize) -> Unit {
    override fun invoke(size: WidgetSize) {
        viewModel.setWidgetSize(size)
        viewModel.uiState.update { it.copy(isWidgetSizeChanged = true) }
    }
}
