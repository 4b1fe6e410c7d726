/*
 * Paints a color mask with a caller-drawn region at cutoutRect, underneath the element's own
 * content.
 */
package app.vivo

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.platform.NoInspectorInfo

class CutoutMask(
    private val color: Color,
    private val cutoutRect: Rect,
    private val drawCutout: DrawScope.(Rect) -> Unit
) : InspectorValueInfo(NoInspectorInfo), DrawModifier {
    override fun ContentDrawScope.draw() {
        val canvas = drawContext.canvas.nativeCanvas
        // A full-canvas offscreen layer (null bounds) makes the fill and whatever drawCutout draws
        // combine only with each other before restore composites them onto the canvas.
        canvas.saveLayer(null, null)
        drawRect(color)
        drawCutout(cutoutRect)
        canvas.restore()
        // Content is drawn after restore, so it sits above the mask and the cutout never touches
        // it.
        drawContent()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CutoutMask) return false
        // Equality ignores drawCutout, and hashCode uses only color, which stays consistent with
        // this.
        return color == other.color && cutoutRect == other.cutoutRect
    }

    override fun hashCode(): Int {
        return color.hashCode()
    }

    override fun toString(): String = "Mask(color=$color, cutoutRect=$cutoutRect)"
}
