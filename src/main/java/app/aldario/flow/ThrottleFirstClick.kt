/*
 * Waits delayMillis on the calling coroutine, then calls onPassed(true). If the coroutine is
 * cancelled during the delay, the callback is skipped.
 */
package app.aldario.flow

import kotlinx.coroutines.delay

class ThrottleFirstClick(
    private val delayMillis: Long,
    private val onPassed: (Boolean) -> Unit,
) {
    suspend operator fun invoke() {
        delay(delayMillis)
        onPassed(true)
    }
}
