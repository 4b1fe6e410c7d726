/*
 * Writes a layout's root-relative bounds into a MutableState<Rect> on every call, so composables
 * that read that state recompose when it changes.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

class BoundsStateUpdater(private val state: MutableState<Rect>) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        state.value = it.boundsInRoot()
    }
}
