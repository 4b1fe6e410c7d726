/*
 * Layout callback that reports the element's bounding box in root coordinates to onResult, but
 * only when mode is 0; any other mode does nothing.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import kotlin.jvm.internal.Lambda

class ConditionalStateCallback(private val mode: Int, private val onResult: Function1<Rect?, Unit>) : Lambda<Unit>(1), Function1<LayoutCoordinates, Unit> {
    override fun invoke(value: LayoutCoordinates): Unit {
        if (mode == 0) {
            val rootCoordinates = value.findRootCoordinates()
            // With clipBounds true, the box is clipped by ancestors, so a partly hidden element
            // reports only its visible part.
            onResult(rootCoordinates.localBoundingBoxOf(value, true))
        }
    }
}
