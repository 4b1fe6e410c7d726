/*
 * Waits delayMillis, then calls onClick(true); if the coroutine is cancelled during the delay,
 * onClick never runs.
 */
package app.permission

import kotlinx.coroutines.delay

suspend fun ThrottleFirstClickAction(delayMillis: Long, onClick: (Boolean) -> Unit) {
    delay(delayMillis)
    onClick(true)
}
