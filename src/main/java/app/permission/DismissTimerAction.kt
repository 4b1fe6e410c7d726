package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * enabled is fixed at construction, so an instance keeps acting on that value.
 */
class DismissTimerAction(
    private val enabled: Boolean,
    private val callback: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long
) : () -> Unit {

    // Turns the flag off and switches it back on after delayMillis
    override fun invoke() {
        // When disabled, invoking does nothing. With delayMillis 300 the flag returns to true 300
        // ms later, unless the scope is cancelled first.
        if (enabled) {
            callback(false)
            scope.launch {
                delay(delayMillis)
                callback(true)
            }
        }
    }
}
