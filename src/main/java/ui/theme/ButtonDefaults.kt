/*
 * Builds two dark Material colour sets and a Surface wrapper that installs one of them in
 * MaterialTheme, together with IconDefaults typography and BorderStrokes shapes, for everything
 * drawn in content.
 */
package ui.theme

import androidx.compose.runtime.Composable

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.ui.graphics.Color


object ButtonDefaults {

    /**
     * Arguments follow Material's Colors order: primary, primaryVariant, secondary,
     * secondaryVariant, background, surface, error, four on-colours, onError, and false for
     * isLight.
     */
    val buttonColors = Colors(
        ColorPalette.primary,
        Color(0xFF3700B3),
        ColorPalette.primaryVariant,
        ColorPalette.primaryVariant,
        Color(0xFF121212),
        Color(0xFF121212),
        Color(0xFFCF6679),
        Color.Black,
        Color.Black,
        Color.White,
        Color.White,
        Color.Black,
        false
    )

    /**
     * Only primary, primaryVariant and secondary are set; other slots take darkColors defaults.
     */
    val iconButtonColors = darkColors(
        ColorPalette.primary,
        ColorPalette.primaryVariant,
        ColorPalette.outline,
    )

    /**
     * Because enabled defaults to false, callers that omit it get iconButtonColors.
     */
    @Composable
    fun Surface(enabled: Boolean = false, content: @Composable () -> Unit) {
        MaterialTheme(
            if (enabled) buttonColors else iconButtonColors,
            IconDefaults.navigationIcons,
            BorderStrokes.borderStroke
        ) {
            content()
        }
    }
}
