/*
 * When enabled, this click handler reports false through onResult, logs an analytics event, and
 * runs onDismiss. It then reports true after delayMillis in the given scope. When disabled, it
 * does nothing.
 */
package app.permission

import analytics.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoEnterOkAction(
    private val delayMillis: Long,
    private val onDismiss: () -> Unit,
    private val onResult: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        if (this.enabled) {
            // Blocks further clicks, runs the action and unblocks after the delay
            onResult(false)
            Analytics.logEvent("distance_autoenter_ok_click", null)
            onDismiss()
            scope.launch {
                delay(delayMillis)
                onResult(true)
            }
        }
    }
}
