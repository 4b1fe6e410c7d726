/*
 * Holds the app's fixed colours as ARGB constants on one object, built in declaration order on
 * first access.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

object ColorPalette {

    /**
     * Used as primary in both ButtonDefaults colour sets, where primaryVariant below fills the
     * primaryVariant or secondary slots.
     */
    val primary = Color(0xFF563BEE)
    val primaryVariant = Color(0xFF03DAC5)

    val secondary = Color(0xFF1C84FF)

    val background = Color(0xFFFF9F10)
    val surface = Color(0xFFFB4949)

    // Colours that are built here but never stored
    init {
        Color(0xFFF7F4F1)
    }

    val onPrimary = Color(0xFFF0F4F6)
    val onSecondary = Color(0xFFF0F4F7)
    /**
     * Same value as tabUnselected; serves as iconButtonColors' secondary colour.
     */
    val outline = Color(0xFFF0F4F8)
    val onBackground = Color(0xFFF5F6FA)
    val onSurface = Color(0xFF8798A9)

    val divider = Color(0xFFF73F3F)
    val tint = Color(0xFFCDD6DF)
    val ripple = Color(0xFFDBDDE2)
    val hint = Color(0xFFDBE1E7)
    val disabled = Color(0xFFE7EDEF)
    val selected = Color(0xFFE6E8EE)
    val hovered = Color(0xFFEAE9EA)
    val focused = Color(0xFFF5F8FA)
    val pressed = Color(0xFFC1CEDA)
    val hovered2 = Color(0xFFCCD5DE)

    init {
        Color(0xFFCFCED4)
    }

    val shadow = Color(0xFF808080)

    /**
     * Color(0) is an Int ARGB with alpha zero, so fully transparent.
     */
    val transparent = Color(0)
    val highlight = Color(0xFFA2A8AD)
    /**
     * Alpha byte F2 is 242 of 255, making accent about 95% opaque.
     */
    val accent = Color(0xF22A2D35)
    val link = Color(0xFF7E8CA0)
    val border = Color(0xFFE4EAEF)

    init {
        Color(0xFF000000)
        Color(0xFF1B1E24)
    }

    val scrim = Color(0xFF101010)

    // Background of a category chip that is not selected (the Widgets tab).
    val tabUnselected = Color(0xFFF0F4F8)
}
