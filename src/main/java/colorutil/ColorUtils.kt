package colorutil

import androidx.compose.ui.graphics.Color

object ColorUtils {
    /** The colour at the given opacity (0 to 1). */
    fun withAlpha(alpha: Float, color: Color): Color = color.copy(alpha = alpha.coerceIn(0f, 1f))
}
