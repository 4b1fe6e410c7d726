/*
 * Click handler that, when shouldDismiss is set, passes false to onDismiss, runs onClick, then
 * passes true after delayMillis: with 500 that is false at the tap and true 500 ms later.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThrottledClickLauncher(
    private val delayMillis: Long,
    private val onClick: () -> Unit,
    private val onDismiss: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val shouldDismiss: Boolean
) : () -> Unit {
    override fun invoke() {
        // shouldDismiss is fixed at construction, so an instance built with false ignores every
        // call.
        if (shouldDismiss) {
            onDismiss(false)
            onClick()
            scope.launch {
                ThrottleFirstClickAction(delayMillis, onDismiss)
            }
        }
    }
}
