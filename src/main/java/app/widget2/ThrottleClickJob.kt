/*
 * Waits delayTime milliseconds, then calls onClick with true.
 */
package app.widget2

import kotlinx.coroutines.delay

private suspend fun ThrottleClickJob(delayTime: Long, onClick: (Boolean) -> Unit) {
    delay(delayTime)
    onClick(true)
}
