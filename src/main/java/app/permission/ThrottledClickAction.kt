/*
 * Runs a click handler and then keeps an enabled flag off for a fixed delay, through onStart, so
 * that taps repeated in that window are ignored.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class ThrottledClickAction(
    private val delayMillis: Long,
    private val onClick: () -> Unit,
    private val onStart: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val enabled: Boolean
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // When disabled, nothing happens, and the flag is left as it was.
        if (enabled) {
            // The flag is cleared before onClick, so the handler already sees the control as busy.
            onStart(false)
            onClick()
            // After delayMillis the flag is set again in the given scope; cancelling that scope
            // earlier leaves the flag false.
            scope.launch {
                delay(delayMillis)
                onStart(true)
            }
        }
    }
}
