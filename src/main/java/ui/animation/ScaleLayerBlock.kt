/*
 * Layer block that copies the animated scale into both axes, reading the state at layer time
 * rather than in composition.
 */
package ui.animation

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class ScaleLayerBlock(val scaleState: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.scaleX = scaleState.value
        layer.scaleY = scaleState.value
    }
}
