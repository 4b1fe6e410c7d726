/*
 * Layout callback that stores a row's height in shared state and claims the shared selection.
 */
package app.widget2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

// Records the item height and marks the item selected while it sits in the middle slot
class TapSelectHandler(
    private val index: Int,
    private val itemSizeState: MutableState<Int>,
    private val selectedState: MutableState<Int>
) : (LayoutCoordinates) -> Unit {
    override operator fun invoke(it: LayoutCoordinates) {
        val x = it.size.height.toLong() and 0xffffffffL
        itemSizeState.value = x.toInt()
        // Until the row is measured with a non-zero height, selection is left unchanged.
        if (itemSizeState.value != 0) {
            val offset1 = itemSizeState.value * 2
            val offset2 = itemSizeState.value * 3
            val offset = it.parentLayoutCoordinates?.localPositionOf(it, Offset.Zero) ?: Offset.Zero
            // With height 40, the row is selected while its top is at least 60 and below 100,
            // within half a row of 80.
            if (offset.y >= offset1 - itemSizeState.value / 2 && offset.y < offset2 - itemSizeState.value / 2) {
                selectedState.value = index
            }
        }
    }
}
