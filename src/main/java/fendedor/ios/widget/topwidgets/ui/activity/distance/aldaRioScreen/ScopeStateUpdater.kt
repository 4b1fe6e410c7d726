/*
 * Layout callback that writes the element's bounds relative to the root layout into a
 * MutableState, so readers of that state recompose whenever placement changes.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Lambda

class ScopeStateUpdater(private val state: MutableState<Rect>) : Lambda<Unit>(1), Function1<LayoutCoordinates, Unit> {
    override fun invoke(value: LayoutCoordinates): Unit {
        val result = value.boundsInRoot()
        state.value = result
    }
}
