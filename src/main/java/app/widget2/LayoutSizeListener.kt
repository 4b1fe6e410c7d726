/*
 * Layout callback that stores the measured IntSize into the given MutableState, so composables
 * reading that state recompose on resize.
 */
package app.widget2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class LayoutSizeListener(private val sizeState: MutableState<IntSize>) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coords: LayoutCoordinates) {
        val size = coords.size
        sizeState.value = size
    }
}
