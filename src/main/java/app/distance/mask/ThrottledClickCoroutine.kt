/*
 * Waits delayMillis, then calls onResult(true); cancellation during the delay skips the callback.
 */
package app.distance.mask

import kotlinx.coroutines.delay

class ThrottledClickCoroutine(
    val delayMillis: Long,
    val onResult: (Boolean) -> Unit
) {
    suspend fun invokeSuspend() {
        delay(delayMillis)
        onResult(true)
    }
}
