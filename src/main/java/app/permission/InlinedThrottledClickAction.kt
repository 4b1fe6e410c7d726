/*
 * Runs a click handler and then holds an enabled flag off for a fixed delay, through onStart, so
 * that repeated taps are ignored for that time.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class InlinedThrottledClickAction(
    private val delayMillis: Long,
    private val onClick: () -> Unit,
    private val onStart: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val enabled: Boolean
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // When disabled, the call does nothing, and onStart is never called.
        if (enabled) {
            // The flag is switched off before onClick runs, so a handler that reads it already
            // sees false.
            onStart(false)
            onClick()
            // The flag is turned back on after delayMillis in the given scope; if that scope is
            // cancelled first, onStart(true) never runs.
            scope.launch {
                delay(delayMillis)
                onStart(true)
            }
        }
    }
}
