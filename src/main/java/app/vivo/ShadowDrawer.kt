/*
 * Draws a blurred drop shadow as a rounded rectangle whose own fill is fully transparent, so only
 * the framework paint's shadow layer shows.
 */
package app.vivo

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

class ShadowDrawer(
    private val color: Color,
    private val alpha: Float,
    private val blurRadius: Dp,
    private val offsetY: Dp,
    private val offsetX: Dp,
    private val cornerRadius: Dp
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val color = color.copy(alpha = alpha).toArgb()
        val fallbackShadowColor = this.color.copy(alpha = 0f).toArgb()
        with(drawScope) {
            drawIntoCanvas {
                // The rect is inset by offsetX on both sides and by offsetY at the top only; for
                // example, 200×100 px with offsetX 8 and offsetY 4 spans (8,4)–(192,100), and the
                // shadow shifts another 4 px down.
                it.drawRoundRect(
                    offsetX.toPx(),
                    offsetY.toPx(),
                    size.width - offsetX.toPx(),
                    size.height,
                    cornerRadius.toPx(),
                    cornerRadius.toPx(),
                    Paint().apply {
                        asFrameworkPaint().run {
                            // Inside run, this.color is the framework Paint's color, while the
                            // bare color given to setShadowLayer is the local alpha-applied Int,
                            // because locals take precedence over receiver members.
                            this.color = fallbackShadowColor
                            setShadowLayer(
                                blurRadius.toPx(),
                                0.0f,
                                offsetY.toPx(),
                                color
                            )
                        }
                    }
                )
            }
        }
    }
}
