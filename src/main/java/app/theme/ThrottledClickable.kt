/*
 * Wraps the given modifier in a clickable that has no visual indication. Its click handler is a
 * ThemesClickAction built from the remembered flag, the flag's setter, a composition-bound
 * coroutine scope, a 300 ms delay and onClick.
 */
package app.theme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

// Body of a composed modifier: clickable without indication that ignores clicks while the remembered flag is cleared.
internal class ThrottledClickable(
    private val interactionSource: MutableInteractionSource,
    private val onClick: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(
        p1: Modifier,
    ): Modifier {
        // The scope is cancelled when this call leaves composition, so a pending delayed re-enable
        // ends with it.
        val scope = rememberCoroutineScope()
        // The flag starts true and survives recomposition. Its setter is passed on so the click
        // action can change the flag.
        val (isClickable, setClickable) = remember { mutableStateOf(true) }

        // enabled stays true, so every tap reaches ThemesClickAction, which receives the current
        // flag value.
        return p1.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = true,
            onClick = ThemesClickAction(isClickable, setClickable,
                scope,
                300L,onClick)
        )
    }
}
