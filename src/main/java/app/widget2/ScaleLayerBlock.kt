/*
 * Graphics-layer block that applies one fixed factor to both scaleX and scaleY, scaling content
 * uniformly.
 */
package app.widget2

class ScaleLayerBlock(private val scale: Float) : Function1<androidx.compose.ui.graphics.GraphicsLayerScope, Unit> {
    override fun invoke(scope: androidx.compose.ui.graphics.GraphicsLayerScope) {
        val s = scale
        scope.scaleX = s
        scope.scaleY = s
    }
}
