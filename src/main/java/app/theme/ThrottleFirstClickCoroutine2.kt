/*
 * Coroutine body that waits delayMillis, then calls onResult(true). If the coroutine is cancelled
 * during the delay, delay throws and onResult is not called.
 */
package app.theme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ThrottleFirstClickCoroutine2(
    private val delayMillis: Long,
    private val onResult: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        val state = true
        onResult(state)
    }
}
