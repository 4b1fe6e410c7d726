package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Dims the whole element and lets [drawCutout] punch the highlighted area out of the dimming
 * (drawn with BlendMode.DstOut, on an offscreen layer so only the dimming is cleared). The content
 * is drawn on top, unaffected.
 */
fun Modifier.mask(cutoutRect: Rect, drawCutout: DrawScope.(Rect) -> Unit): Modifier =
    graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawRect(Color.Black.copy(alpha = 0.6f))
            drawCutout(cutoutRect)
            drawContent()
        }
