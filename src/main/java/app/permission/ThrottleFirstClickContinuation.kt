/*
 * Suspends for delayMillis and then reports true; if the coroutine is cancelled during the delay,
 * the report is skipped.
 */
package app.permission

import kotlinx.coroutines.delay

internal suspend fun throttleFirstClickContinuation(
    delayMillis: Long,
    onResult: (Boolean) -> Unit
) {
    delay(delayMillis)
    onResult(true)
}
