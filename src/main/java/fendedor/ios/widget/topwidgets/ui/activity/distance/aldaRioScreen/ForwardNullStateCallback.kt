/*
 * Layout callback that ignores the coordinates it receives and always reports null to onResult, so
 * the listener gets no bounds from this element.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Lambda

class ForwardNullStateCallback(private val onResult: Function1<Rect?, Unit>) : Lambda<Unit>(1), Function1<LayoutCoordinates, Unit> {
    override fun invoke(value: LayoutCoordinates): Unit {
        onResult(null)
    }
}
