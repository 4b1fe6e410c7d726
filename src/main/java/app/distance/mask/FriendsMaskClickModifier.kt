/*
 * Wraps a callback in a ripple-free clickable that ignores further clicks for 300 ms after one is
 * handled. A remembered enabled flag is cleared on click and set again by a coroutine.
 */
package app.distance.mask

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

internal class FriendsMaskClickModifier(
    private val interactionSource: MutableInteractionSource,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val scope = rememberCoroutineScope()
        // Remembered per call site, so the flag survives recomposition and each element throttles
        // independently.
        val (enabled, setEnabled) = remember { mutableStateOf(true) }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                // Only the first click within the throttle window is handled.
                if (enabled) {
                    setEnabled(false)
                    onClick()
                    // The coroutine lives in the composition's scope, so if the element leaves
                    // composition the pending re-enable is cancelled.
                    scope.launch { ThrottleFirstClickCoroutine2(300L, setEnabled).run(this) }
                }
            }
        )
    }
}
