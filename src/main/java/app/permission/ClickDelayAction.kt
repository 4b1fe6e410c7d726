/*
 * Click handler that, when enabled, turns throttling on, runs the callback and launches a
 * coroutine that calls onThrottleChanged(true) after delayMillis.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClickDelayAction(
    private val delayMillis: Long,
    private val onClickRequested: () -> Unit,
    private val onThrottleChanged: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            // The flag is turned off before the callback runs, so any state the callback changes
            // is seen with clicks already disabled.
            onThrottleChanged(false)
            onClickRequested()
            scope.launch {
                throttleClickCoroutine(delayMillis, onThrottleChanged)
            }
        }
    }
}
