/*
 * Waits delayMillis, then calls onComplete(true); cancelling during the delay skips the call.
 */
package app.permission

import kotlinx.coroutines.delay

internal class DelayedTrueInvoker(
    private val delayMillis: Long,
    private val onComplete: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        delay(delayMillis)
        onComplete(true)
    }
}
