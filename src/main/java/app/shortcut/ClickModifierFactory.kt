/*
 * Returns the modifier made clickable with an action that calls onDismiss and then ignores clicks
 * for 300 ms. A remembered flag and coroutine scope feed a new DismissClickAction on each
 * composition.
 */
package app.shortcut

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

internal class ClickModifierFactory(
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke(
        modifier: Modifier,
    ): Modifier {
        val scope = rememberCoroutineScope()

        val (clickable, setClickable) = remember { mutableStateOf(true) }

        // Captures the flag's current value; once a click sets it false, recomposition rebuilds
        // the action with false until the delay restores true.
        val onClick = DismissClickAction(
            animateHintF = clickable,
            dismissHintF = setClickable,
            scope = scope,
            backPressDebounce = 300L,
            onDismiss = onDismiss,
        )

        return modifier.clickable(
            enabled = true,
            onClickLabel = null,
            role = null,
            onClick = onClick
        )
    }
}
