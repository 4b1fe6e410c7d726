/*
 * Gives clickable content a press, hover and focus highlight by drawing a translucent white
 * rounded rectangle over it. rememberUpdatedInstance turns the interaction source into three
 * observed boolean states and passes them to an InteractionOverlay, which reads them on every
 * draw. The file-level suppression allows use of the IndicationInstance API, which is deprecated
 * at error level.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.widget2

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

object InteractionStateProvider : Indication {

    @Composable
    override fun rememberUpdatedInstance(interactionSource: InteractionSource): IndicationInstance {
        val isPressed = interactionSource.collectIsPressedAsState()
        val isHovered = interactionSource.collectIsHoveredAsState()
        val isFocused = interactionSource.collectIsFocusedAsState()
        // The overlay is keyed on the source, so a different source builds a new overlay.
        return remember(interactionSource) {
            InteractionOverlay(isPressed, isHovered, isFocused)
        }
    }

    class InteractionOverlay(
        val isPressed: State<Boolean>,
        val isHovered: State<Boolean>,
        val isFocused: State<Boolean>
    ) : IndicationInstance {
        override fun ContentDrawScope.drawIndication() {
            // The content is drawn first so the highlight sits on top of it.
            drawContent()
            // Press takes precedence over hover and focus. Pressed draws at alpha 0.05, hovered or
            // focused draws at 0.1, and otherwise only the content is drawn.
            when {
                isPressed.value -> {
                    drawRoundRect(
                        color = Color.White.copy(alpha = 0.05f),
                        size = size,
                        cornerRadius = CornerRadius(20f, 20f)
                    )
                }
                isHovered.value || isFocused.value -> {
                    drawRoundRect(
                        color = Color.White.copy(alpha = 0.1f),
                        size = size,
                        cornerRadius = CornerRadius(20f, 20f)
                    )
                }
            }
        }
    }
}
