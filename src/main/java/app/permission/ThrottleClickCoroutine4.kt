/*
 * Waits delayMillis, then calls onClick with true, for example to re-enable clicks.
 */
package app.permission

import kotlinx.coroutines.delay

suspend fun ThrottleClickCoroutine4(
    delayMillis: Long,
    onClick: (Boolean) -> Unit
) {
    delay(delayMillis)
    onClick(true)
}
