/*
 * Same as ResetClickCoroutine: suspends clickInterval milliseconds, then reports true once;
 * cancellation during the delay skips it.
 */
package app.permission

import kotlinx.coroutines.delay

class ResetClickCoroutineAlt(
    private val clickInterval: Long,
    private val onClick: (Boolean) -> Unit
) {

    suspend fun run() {
        delay(clickInterval)

        onClick(true)
    }
}
