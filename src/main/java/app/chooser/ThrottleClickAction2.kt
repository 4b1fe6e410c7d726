/*
 * Builds the handler behind a throttled click: when enabled it marks itself disabled, calls
 * onClick with an empty string, and starts a coroutine that enables it again after the delay.
 */
package app.chooser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ThrottleClickAction2(
    enabled: Boolean,
    onDisabled: (Boolean) -> Unit,
    scope: CoroutineScope,
    delayMillis: Long,
    onClick: (String) -> Unit
): () -> Unit {
    return {
        // enabled is captured when the lambda is built, so a handler built while disabled does
        // nothing.
        if (enabled) {
            onDisabled(false)
            onClick("")
            scope.launch {
                ThrottleFirstClickEffect(
                    delayMillis = delayMillis,
                    onDisabled = onDisabled,
                )
            }
        }
    }
}
