/*
 * When enabled, reports false at once, then launches a coroutine in scope that reports true after
 * delayMillis; when not enabled it does nothing.
 */
package app.distance.mask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedEnableAction(
    val enabled: Boolean,
    val onEnabledChanged: (Boolean) -> Unit,
    val scope: CoroutineScope,
    val delayMillis: Long
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            onEnabledChanged(false)
            scope.launch {
                delay(delayMillis)
                onEnabledChanged(true)
            }
        }
    }
}
