/*
 * Wraps a single TextFieldDefaults.BorderBox call in a function object. It holds the enabled,
 * error, interaction source, colors and shape arguments, so the border can be passed wherever a
 * parameterless composable is expected. The file-level opt-in is needed because BorderBox is
 * marked experimental.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.widget2

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

class OverlayContentLambda(
    val isEnabled: Boolean,
    val isError: Boolean,
    val interactionSource: InteractionSource,
    val colors: TextFieldColors,
    val shape: Shape
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextFieldDefaults.BorderBox(
            enabled = isEnabled,
            isError = isError,
            interactionSource = interactionSource,
            colors = colors,
            shape = shape
        )
    }
}
