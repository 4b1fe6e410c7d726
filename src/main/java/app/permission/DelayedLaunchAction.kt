/*
 * Guards a click with a fixed cooldown. When shouldLaunch is true, it reports false, runs action
 * at once, and then, without waiting, launches a coroutine that reports true after delayMillis, so
 * with 500 the button is usable again 500 ms later.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DelayedLaunchAction(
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
            scope.launch { DelayedCallbackCoroutine(delayMillis, onResult) }
        }
    }
}
