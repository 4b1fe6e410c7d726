/*
 * Waits delayMillis in the calling coroutine and then passes true to the callback.
 */
package app.chooser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ThrottleClickThirdCoroutine(private val delayMillis: Long, private val callback: (Boolean) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If cancelled during the wait, the callback never runs.
        delay(delayMillis)
        callback(true)
    }
}
