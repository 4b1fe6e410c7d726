/*
 * A callback that takes layout coordinates and stores the node's bounding box, relative to the
 * root and clipped to its ancestors' bounds, in sizeState. Each call replaces the previous Rect.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import kotlin.jvm.internal.Lambda

class SizeStateUpdater(@JvmField val sizeState: MutableState<Rect>) : Lambda<Unit>(1), Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        val layout = coordinates.findRootCoordinates()
        sizeState.value = layout.localBoundingBoxOf(coordinates, true)
    }
}
