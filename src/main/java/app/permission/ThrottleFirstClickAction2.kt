/*
 * When enabled, a click reports false at once and then true after delayMillis in the given scope.
 * When disabled, a click does nothing.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThrottleFirstClickAction2(
    private val enabled: Boolean,
    private val onResult: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long
) : (() -> Unit) {
    override fun invoke() {
        if (enabled) {
            // 立即回调 false
            onResult(false)
            // 延迟结束后再回调 true
            scope.launch {
                // Each click launches its own coroutine, so two clicks within the delay produce
                // two later true callbacks.
                ThrottleFirstClickCoroutine3(delayMillis, onResult)
            }
        }
    }
}
