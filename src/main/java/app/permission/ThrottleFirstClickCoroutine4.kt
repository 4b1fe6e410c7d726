/*
 * Waits the given number of milliseconds without blocking and then reports true to the callback.
 * It must be called from a coroutine.
 */
package app.permission

import kotlinx.coroutines.delay

internal class ThrottleFirstClickCoroutine4(
    private val delayMillis: Long,
    private val onResult: (Boolean) -> Unit,
) {

    suspend operator fun invoke() {
        delay(delayMillis)
        onResult(true)
    }
}
