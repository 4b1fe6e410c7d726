package fendedor.ios.widget.topwidgets.ui.activity.crop

import androidx.compose.ui.geometry.Rect

/**
 * Forwards a rectangle to updateCropRect, which stores it as cropRect in the UI state.
 */
class UpdateCropRectRef(private val viewModel: CropViewModel) {
    operator fun invoke(rect: Rect) = viewModel.updateCropRect(rect)
}
