/*
 * Draws the crop overlay for CropImage: the underlying content first, then a translucent fill over
 * everything outside the crop rectangle, then a stroked border around that rectangle.
 */
package app.crop

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect

class CropOverlayDrawer(
    private val color: Color,
    private val strokeWidth: Float,
    private val cropRect: State<Rect>,
    private val backgroundColor: Color,
) : (ContentDrawScope) -> Unit {

    /**
     * Content is drawn first so the overlay lands on top, and the rectangle is read from State at
     * draw time.
     */
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        val rect = cropRect.value
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val bottom = rect.bottom
        // Dim everything outside the crop rectangle
        scope.clipRect(left, top, right, bottom, ClipOp.Difference) {
            drawRect(color = color)
        }
        scope.drawRect(
            color = backgroundColor,
            topLeft = Offset(left, top),
            size = Size(rect.width, rect.height),
            style = Stroke(width = strokeWidth)
        )
    }
}
