/*
 * enabled is read once, when the action is built, so repeat clicks are ignored only after the
 * owner rebuilds the action from the updated toggle state. If the scope is cancelled during the
 * delay, onToggle(true) never runs.
 */
package app.widget2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedToggleAction(
    private val enabled: Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val onFinished: (Int) -> Unit,
    private val value: Int,
) : () -> Unit {
    // Blocks further clicks, reports the value, then re-enables after the delay
    override fun invoke() {
        if (enabled) {
            onToggle(false)
            onFinished(value)
            scope.launch {
                delay(delayMillis)
                onToggle(true)
            }
        }
    }
}
