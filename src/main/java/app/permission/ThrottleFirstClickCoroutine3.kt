/*
 * Suspends for delayMillis, then passes true to callback. If the coroutine is cancelled during the
 * delay, the callback is skipped.
 */
package app.permission

import kotlinx.coroutines.delay

suspend fun ThrottleFirstClickCoroutine3(
    delayMillis: Long,
    callback: (Boolean) -> Unit
) {
    delay(delayMillis)
    callback(true)
}
