/*
 * Runs onClick only if its snapshot enabled flag is true: it first reports disabled, then launches
 * throttleFirstClickSuspend in scope to re-enable after delayClick.
 */
package app.vivo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThrottleClickAction(
    private val delayClick: Long,
    private val onClick: () -> Unit,
    private val onEnabledChanged: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            // This is reported before onClick, so if onClick throws, nothing re-enables.
            onEnabledChanged(false)
            onClick()
            scope.launch { throttleFirstClickSuspend(delayClick, onEnabledChanged) }
        }
    }
}
