/*
 * Click handler that hides, calls onRetry, then restores visibility after delayMillis in the given
 * scope, so repeated clicks are dropped meanwhile.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RetryLauncher(
    private val delayMillis: Long,
    private val onRetry: () -> Unit,
    private val onVisibleChange: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val isVisible: Boolean
) : () -> Unit {
    override fun invoke() {
        // isVisible is fixed at construction, so this guard only sees a change when the caller
        // builds a new launcher.
        if (isVisible) {
            onVisibleChange(false)
            onRetry()
            // Accept clicks again after the delay
            scope.launch {
                delay(delayMillis)
                onVisibleChange(true)
            }
        }
    }
}
