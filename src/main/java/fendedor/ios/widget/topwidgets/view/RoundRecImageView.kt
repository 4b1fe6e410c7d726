/*
 * Clips its drawing by wrapping super.onDraw in a canvas save, clip and restore. The rounded path
 * is rebuilt from the current size on every frame. Setting radius calls invalidate, so the next
 * draw uses the new value.
 */
package fendedor.ios.widget.topwidgets.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view whose picture is clipped to a rectangle with rounded corners ([radius] px, 8dp by default). */
class RoundRecImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * For example, a density of 2.75 gives 22 px.
     */
    var radius: Float = 8f * context.resources.displayMetrics.density
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Reused on every frame so that drawing allocates nothing.
     */
    private val clipPath = Path()
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        // Taken from the size at each draw, so resizing needs no extra handling.
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        // Restoring removes the clip, so drawing done after onDraw is not cut by it.
        canvas.restoreToCount(save)
    }
}
