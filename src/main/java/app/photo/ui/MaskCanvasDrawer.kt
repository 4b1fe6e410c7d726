/*
 * Draws a circle centred at bounds.a() with SrcOut blending. Its radius is the state's value times
 * half of bounds.c().
 */
package app.photo.ui

import Q.State
import h0.d_2
import i0.BlendMode
import i0.Color
import k0.DrawScope

// Draws the mask circle, its radius scaled by the animated state
class MaskCanvasDrawer(
    private val scaleState: State<Float>
) : Function2<DrawScope, d_2, Unit> {
    override fun invoke(drawScope: DrawScope, bounds: d_2) {
        val scale = scaleState
        val size = bounds.c() / 2f
        // For example, a value of 0.5 with bounds.c() of 200 gives a radius of 50.
        val adjustedRadius = scale.value * size
        drawScope.drawCircle(
            color = Color.d,
            radius = adjustedRadius,
            center = bounds.a(),
            blendMode = BlendMode.SrcOut
        )
    }


}
