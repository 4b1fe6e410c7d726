/*
 * Suspends the caller for durationMillis, then calls onResult(true); cancellation during the delay
 * skips the callback.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

        class ThrottledClickDelayThree(val durationMillis: Long, val onResult: (Boolean) -> Unit) {
    suspend fun invoke(scope: CoroutineScope) {
        delay(durationMillis)
        onResult(true)
    }
}
