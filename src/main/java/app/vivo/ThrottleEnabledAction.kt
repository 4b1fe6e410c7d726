/*
 * Gates onClick on the snapshot enabled flag, reporting false first and launching
 * throttleDelaySuspend to report true after delayClick.
 */
package app.vivo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThrottleEnabledAction(
    private val delayClick: Long,
    private val onClick: () -> Unit,
    private val onEnabledChanged: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            // If onClick throws, this stays disabled and no re-enable is launched.
            onEnabledChanged(false)
            onClick()
            scope.launch { throttleDelaySuspend(delayClick, onEnabledChanged) }
        }
    }
}
