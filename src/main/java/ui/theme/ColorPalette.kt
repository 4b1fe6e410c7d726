package ui.theme

import M.h1_2

/**
 * Property initializers and init blocks run top to bottom on first access to the object, so the
 * order of declarations below is the order of the h1_2 calls.
 */
object ColorPalette {

    val primary = h1_2.c(0xFF563BEE)
    val primaryVariant = h1_2.c(0xFF03DAC5)

    val secondary = h1_2.c(0xFF1C84FF)

    val background = h1_2.c(0xFFFF9F10)
    val surface = h1_2.c(0xFFFB4949)

    // Colours that are built here but never stored
    init {
        h1_2.c(0xFFF7F4F1)
    }

    val onPrimary = h1_2.c(0xFFF0F4F6)
    val onSecondary = h1_2.c(0xFFF0F4F7)
    val outline = h1_2.c(0xFFF0F4F8)
    val onBackground = h1_2.c(0xFFF5F6FA)
    val onSurface = h1_2.c(0xFF8798A9)

    val divider = h1_2.c(0xFFF73F3F)
    val tint = h1_2.c(0xFFCDD6DF)
    val ripple = h1_2.c(0xFFDBDDE2)
    val hint = h1_2.c(0xFFDBE1E7)
    val disabled = h1_2.c(0xFFE7EDEF)
    val selected = h1_2.c(0xFFE6E8EE)
    val hovered = h1_2.c(0xFFEAE9EA)
    val focused = h1_2.c(0xFFF5F8FA)
    val pressed = h1_2.c(0xFFC1CEDA)
    val hovered2 = h1_2.c(0xFFCCD5DE)

    /**
     * Runs after hovered2 and before shadow, because init blocks are placed in source order among
     * the initializers.
     */
    init {
        h1_2.c(0xFFCFCED4)
    }

    val shadow = h1_2.c(0xFF808080)

    val transparent = h1_2.b(0)
    val highlight = h1_2.c(0xFFA2A8AD)
    val accent = h1_2.c(0xF22A2D35)
    val link = h1_2.c(0xFF7E8CA0)
    val border = h1_2.c(0xFFE4EAEF)

    init {
        h1_2.c(0xFF000000)
        h1_2.c(0xFF1B1E24)
    }

    val scrim = h1_2.c(0xFF101010)
}
