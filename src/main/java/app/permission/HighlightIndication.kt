/*
 * Draws a theme-coloured highlight under a component's content, chosen by its interaction state.
 * rememberUpdatedInstance collects the pressed, hovered and focused flags from the interaction
 * source as Compose State and hands them to a HighlightInstance. That instance reads the flags at
 * draw time, so redraws follow state changes without building new instances.
 */
package app.permission

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import ui.theme.ColorPalette

/**
 * 主题色统一的“按下/悬停/聚焦”指示器：
 * - 按下：纯主题色
 * - 悬停/聚焦：同主题色降低透明度
 */
object HighlightIndication : Indication {
    @Composable
    override fun rememberUpdatedInstance(interactionSource: InteractionSource): IndicationInstance {
        val pressed = interactionSource.collectIsPressedAsState()
        val hovered = interactionSource.collectIsHoveredAsState()
        val focused = interactionSource.collectIsFocusedAsState()
        // Keyed on interactionSource only, because the State objects update themselves and a new
        // instance is needed only when the source changes.
        return remember(interactionSource) {
            HighlightInstance(
                isPressed = pressed,
                isHovered = hovered,
                isFocused = focused
            )
        }
    }

    class HighlightInstance(
        val isPressed: State<Boolean>,
        val isHovered: State<Boolean>,
        val isFocused: State<Boolean>,
    ) : IndicationInstance {
        override fun ContentDrawScope.drawIndication() {
            val pressed = isPressed.value
            // Pressed takes priority. Pressed draws the full colour, hover or focus alone draws it
            // at 0.3 alpha, and no interaction draws nothing extra.
            val interacted = pressed || isHovered.value || isFocused.value
            if (pressed) {
                drawRect(color = ColorPalette.hovered, alpha = 1f)
            } else if (interacted) {
                drawRect(color = ColorPalette.hovered.copy(alpha = 0.3f), alpha = 1f)
            }
            // drawContent runs after the rect, so the highlight sits beneath the content rather
            // than over it.
            drawContent()
        }
    }
}
