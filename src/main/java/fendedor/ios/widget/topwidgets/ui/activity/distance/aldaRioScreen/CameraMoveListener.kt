/*
 * Records where a layout sits on screen: each call converts the given coordinates to bounds
 * relative to the root and overwrites the shared Rect state.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

/**
 * Stores the bounds of the positioned layout.
 */
class CameraMoveListener(
    private val uiState: MutableState<Rect>
) {
    operator fun invoke(coordinates: LayoutCoordinates) {
        uiState.value = coordinates.boundsInRoot()
    }
}
