/*
 * Adds a thin rounded border, half a scaled dp wide with 18 scaled dp corners, only when enabled
 * is false. When enabled is true, the modifier comes back unchanged.
 */
package app.theme

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import app.ui.dimension.scaledDp

fun Modifier.optionalBorder(enabled: Boolean): Modifier =
    composed {
        if (!enabled) {
            this.border(
                scaledDp(1) / 2.0F,
                Color(0xFFB5BFCA),
                RoundedCornerShape(scaledDp(18))
            )
        } else {
            this
        }
    }
