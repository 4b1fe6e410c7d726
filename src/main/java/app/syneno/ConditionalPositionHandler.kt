/*
 * Layout callback that, for index 0, converts the received coordinates to window-space bounds and
 * hands them to handleCondition; for any other index each call returns without reporting.
 */
package app.syneno

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

class ConditionalPositionHandler(
    val index: Int,
    val handleCondition: (Rect) -> Unit,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Only the first item reports its position
        if (index == 0) {
            val windowPosition = coordinates.boundsInWindow()
            handleCondition(windowPosition)
        }
    }
}
