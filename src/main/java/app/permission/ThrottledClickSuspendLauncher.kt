/*
 * Follows the same flow as the other launcher, but its delayed step hands delayMillis and
 * onDismiss to ThrottleClickTimerJob inside the launched coroutine.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThrottledClickSuspendLauncher(
    private val delayMillis: Long,
    private val onClick: () -> Unit,
    private val onDismiss: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val shouldDismiss: Boolean
) : () -> Unit {
    override fun invoke() {
        if (shouldDismiss) {
            // onDismiss receives false before onClick runs, and the launch comes last, so the
            // delay starts only after the click is handled.
            onDismiss(false)
            onClick()
            scope.launch {
                ThrottleClickTimerJob(delayMillis, onDismiss)
            }
        }
    }
}
