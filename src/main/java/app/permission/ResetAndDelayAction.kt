/*
 * When shouldRun is true, it disables through onEnabledChange(false), clears the message, and
 * starts a coroutine that re-enables after delayMillis; otherwise it does nothing.
 */
package app.permission

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ResetAndDelayAction(
    private val shouldRun: Boolean,
    private val onEnabledChange: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val onMessage: (String) -> Unit,
): Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        if (shouldRun) {
            onEnabledChange(false)
            onMessage("")
            scope.launch {
                // Because this runs in scope, cancelling the scope before the delay ends leaves
                // the state disabled.
                DelayedTrueInvoker(delayMillis, onEnabledChange).invoke()
            }
        }
    }
}
