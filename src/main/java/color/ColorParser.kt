/*
 * Formats a Compose colour as uppercase ARGB hex: opaque red gives "#FFFF0000".
 */
package color

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object ColorParser {
    /** "#AARRGGBB". */
    fun toHex(color: Color): String = String.format("#%08X", color.toArgb())
}
