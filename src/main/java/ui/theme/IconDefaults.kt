/*
 * Defines the app typography: every Material text style defaults to one font family built from
 * five bundled weights, Light through Bold.
 */
package ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import androidx.compose.material.Typography
import fendedor.ios.widget.topwidgets.R


object IconDefaults {

    /**
     * Passed to MaterialTheme in ButtonDefaults.Surface; the family picks the font matching a
     * style's weight, so SemiBold text loads app_font_semibold.
     */
    val navigationIcons = Typography(
        FontFamily(
            listOf(
                *arrayOf(
                    Font(R.font.app_font_light, FontWeight.Light),
                    Font(R.font.app_font_regular, FontWeight.Normal),
                    Font(R.font.app_font_medium, FontWeight.Medium),
                    Font(R.font.app_font_semibold, FontWeight.SemiBold),
                    Font(R.font.app_font_bold, FontWeight.Bold)
                )
            )
        ),
    )
}
