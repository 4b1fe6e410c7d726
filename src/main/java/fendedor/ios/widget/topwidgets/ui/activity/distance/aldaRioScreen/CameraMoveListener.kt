package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.compose.runtime.MutableState

/**
 * Stores the bounds of the positioned layout.
 */
class CameraMoveListener(
    private val uiState: MutableState<h0.d_2>
) {
    /**
     * Each call replaces the stored value entirely; nothing is merged.
     */
    operator fun invoke(coordinates: v0.q_2) {
        uiState.value = G1.a_2.b(coordinates)
    }
}
