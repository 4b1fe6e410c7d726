/*
 * Click handler for throttled taps. If the captured enabled flag is false it returns at once.
 * Otherwise it reports false, runs onClick, then launches ThrottledClickContinuation in scope to
 * report true after delayMillis.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThrottledClickRunner(
    val delayMillis: Long,
    val onClick: () -> Unit,
    val onEnabledChanged: (Boolean) -> Unit,
    val scope: CoroutineScope,
    val enabled: Boolean,
) : () -> Unit {
    override fun invoke() {

        if (!enabled) return

        onEnabledChanged(false)
        onClick()
        scope.launch(block = ThrottledClickContinuation(delayMillis, onEnabledChanged))
    }
}
