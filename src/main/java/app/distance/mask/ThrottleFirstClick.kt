/*
 * Each composed use keeps its own enabled flag. A click that gets through clears the flag, runs
 * onClick, and then starts a coroutine that sets the flag back after the delay.
 */
package app.distance.mask

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.launch

/** Clickable without indication that ignores further clicks for [delayMillis] after one goes through. */
internal fun Modifier.throttleFirstClick(
    delayMillis: Long = 300L,
    onClick: () -> Unit
): Modifier {
    val interactionSource = MutableInteractionSource()
    return composed {
        val scope = rememberCoroutineScope()
        val (enabled, setEnabled) = remember { mutableStateOf(true) }
        clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = true
        ) {
            // Taps at 0 ms and 200 ms with the default 300 ms run onClick once, and a tap at about
            // 350 ms runs it again.
            if (enabled) {
                setEnabled(false)
                onClick()
                // The scope is tied to this composition, so leaving it cancels the pending
                // re-enable.
                scope.launch {
                    throttleFirstClickSuspend(delayMillis, setEnabled)
                }
            }
        }
    }
}
