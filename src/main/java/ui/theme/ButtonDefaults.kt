package ui.theme

import androidx.compose.runtime.Composable

import M.L_2
import M.M_2
import M.h1_2
import M.w1_2

import i0.b0_2

object ButtonDefaults {

    /**
     * Arguments are positional, so reordering them swaps which slot each colour fills.
     */
    val buttonColors = L_2(
        ColorPalette.primary,
        h1_2.c(0xFF3700B3),
        ColorPalette.primaryVariant,
        ColorPalette.primaryVariant,
        h1_2.c(0xFF121212),
        h1_2.c(0xFF121212),
        h1_2.c(0xFFCF6679),
        b0_2.b,
        b0_2.b,
        b0_2.d,
        b0_2.d,
        b0_2.b,
        false
    )

    val iconButtonColors = M_2.d(
        ColorPalette.primary,
        ColorPalette.primaryVariant,
        ColorPalette.outline,
        4074
    )

    /**
     * enabled defaults to false, so callers get iconButtonColors unless they pass true.
     */
    @Composable
    fun Surface(enabled: Boolean = false, content: @Composable () -> Unit) {
        w1_2.a(
            if (enabled) buttonColors else iconButtonColors,
            IconDefaults.navigationIcons,
            BorderStrokes.borderStroke
        ) {
            content()
        }
    }
}
