/*
 * Works like the delayed enable action but calls onBeforeDelay after reporting false, and the
 * re-enable after delayMillis runs through ThrottledClickCoroutine inside the launched coroutine.
 */
package app.distance.mask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThrottledEnableAction(
    val delayMillis: Long,
    val onBeforeDelay: () -> Unit,
    val onEnabledChanged: (Boolean) -> Unit,
    val scope: CoroutineScope,
    val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        // enabled is fixed when the object is built, so a new instance is needed to reflect a
        // changed state.
        if (enabled) {
            onEnabledChanged(false)
            onBeforeDelay()
            scope.launch {
                ThrottledClickCoroutine(delayMillis, onEnabledChanged).invokeSuspend()
            }
        }
    }
}
