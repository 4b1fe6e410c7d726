/*
 * Guards a click, and an instance built with shouldLaunch false never does anything. When
 * shouldLaunch is true, it first reports false, then runs action, then launches
 * ThrottleFirstClickCoroutine4 in scope with delayMillis and onResult.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClickLaunchAction(
    private val delayMillis: Long,
    private val action: () -> Unit,
    private val onResult: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val shouldLaunch: Boolean
) : () -> Unit {

    override fun invoke() {
        if (shouldLaunch) {
            onResult(false)
            action()
            scope.launch { ThrottleFirstClickCoroutine4(delayMillis, onResult) }
        }
    }
}
