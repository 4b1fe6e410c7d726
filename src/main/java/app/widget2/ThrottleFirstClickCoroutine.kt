/*
 * Suspending block that waits the given milliseconds and then passes true to the callback,
 * re-enabling clicks.
 */
package app.widget2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ThrottleFirstClickCoroutine(
    private val millis: Long,
    private val second: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(millis)
        second(true)
    }
}
