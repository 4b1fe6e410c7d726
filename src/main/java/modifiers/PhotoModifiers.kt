package modifiers

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

/** Scroll state of a scrolling panel. */
@Composable
fun rememberPanelScrollState(): ScrollState = rememberScrollState()

/** Lets a panel scroll vertically with [state]. */
fun Modifier.panelScroll(state: ScrollState): Modifier = verticalScroll(state)

/**
 * A soft shadow under a rounded card: [radius] rounds the corners, [elevation] sets the shadow's
 * depth; the offsets are the shadow's spread to the side and below.
 */
fun Modifier.shadowed(radius: Dp, elevation: Dp, offsetX: Dp, offsetY: Dp): Modifier =
    shadow(elevation = elevation, shape = RoundedCornerShape(radius), clip = false)

/**
 * Covers the content with [color] except for a hole over [rect] (root coordinates), grown by the
 * factor that [scale] gives for the drawing size and the hole.
 */
fun Modifier.highlightMask(color: Color, rect: Rect, scale: (Size, Rect) -> Float): Modifier =
    graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            drawRect(color)
            val factor = scale(size, rect)
            val holeSize = Size(rect.width * factor, rect.height * factor)
            val topLeft = Offset(rect.center.x - holeSize.width / 2, rect.center.y - holeSize.height / 2)
            drawRoundRect(
                color = Color.Transparent,
                topLeft = topLeft,
                size = holeSize,
                cornerRadius = CornerRadius(holeSize.minDimension / 5),
                blendMode = BlendMode.Clear,
            )
        }
