/*
 * Wraps the shortcut popup in a provider that hands LocalTextStyle readers the surrounding text
 * style with font padding turned off. Inside that provider, invoke builds a ShortCutPopupContent
 * for the activity and calls it.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.PlatformTextStyle

class ShortCutThemeContainer(@JvmField val activity: ShortCutTransparentActivity) {

    @Composable
    operator fun invoke() {
        val textStyleLocal = LocalTextStyle
        // Copies the current text style with only a new platform style (no font padding).
        @Suppress("DEPRECATION")
        val providedStyle = textStyleLocal provides
            textStyleLocal.current.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
        // A fresh ShortCutPopupContent is made on each run of invoke; it holds only the activity
        // reference.
        CompositionLocalProvider(providedStyle) { ShortCutPopupContent(activity)() }
    }
}
