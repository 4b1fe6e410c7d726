/*
 * Layout callback that converts every LayoutCoordinates it receives into its window-space bounds
 * and passes that Rect to onWindowPositionChanged without any condition.
 */
package app.syneno

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

class PositionChangeHandler(val onWindowPositionChanged: (Rect) -> Unit) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val windowPosition = coordinates.boundsInWindow()
        onWindowPositionChanged(windowPosition)
    }
}
