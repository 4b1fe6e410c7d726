/*
 * Suspends for delayMillis inside whatever coroutine runs it, then calls the callback with true.
 */
package app.chooser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ThrottleClickFirstCoroutine(private val delayMillis: Long, private val callback: (Boolean) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the coroutine during this wait skips the callback.
        delay(delayMillis)
        callback(true)
    }
}
