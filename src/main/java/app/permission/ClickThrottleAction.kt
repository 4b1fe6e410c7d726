/*
 * Builds a click handler that acts only while the passed flag is true. It clears the flag, runs
 * onAction, then relaunches a delayed reset in the given scope.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun ClickThrottleAction(
    delayMillis: Long,
    onAction: () -> Unit,
    onClick: (Boolean) -> Unit,
    coroutine: CoroutineScope,
    clicked: Boolean
) = {
    if (clicked) {
        onClick(false)
        onAction.invoke()
        coroutine.launch {
            ThrottleClickResetJob(delayMillis, onClick)
        }
    }
}
