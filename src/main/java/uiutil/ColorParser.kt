package uiutil

import androidx.compose.ui.graphics.Color

object ColorParser {
    /** A "#RRGGBB" or "#AARRGGBB" colour; anything else reads as white. */
    fun parse(hex: String): Color =
        runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrDefault(Color.White)
}
