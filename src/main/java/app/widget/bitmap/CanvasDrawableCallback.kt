/*
 * A Coil Target that draws a successfully loaded drawable onto the given canvas, stretched to the
 * given bounds; errors and placeholders draw nothing.
 */
package app.widget.bitmap

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import coil.target.Target

internal class CanvasDrawableCallback(
    val bounds: Rect,
    val canvas: Canvas
) : Target {
    override fun onSuccess(result: Drawable) {
        result.bounds = bounds
        result.draw(canvas)
    }
    override fun onError(error: Drawable?) = Unit
    override fun onStart(placeholder: Drawable?) = Unit
}
