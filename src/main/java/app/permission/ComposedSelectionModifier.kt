/*
 * Builds a modifier that draws a rounded one-unit border around an option, depending on whether
 * text is present and whether this option's index is the one currently selected.
 */
package app.permission

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import app.ui.dimension.adaptiveDp
import kotlin.jvm.internal.Lambda
import ui.theme.ColorPalette

class ComposedSelectionModifier(
    private val text: String?, private val selectedIndex: Int,
    private val state: MutableIntState
) : Lambda<Modifier>(3), @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(p0: Modifier): Modifier {
        // When text is not null, the surface-coloured border is always drawn, and the selection
        // state is not checked at all.
        return p0.takeIf { text != null }?.border(
            adaptiveDp(1),
            ColorPalette.surface,
            RoundedCornerShape(adaptiveDp(8))
        )
            ?: if (state.intValue == selectedIndex) {
                p0.border(
                    adaptiveDp(1),
                    MaterialTheme.colors.e(),
                    RoundedCornerShape(adaptiveDp(8))
                )
            } else p0

    }
}
