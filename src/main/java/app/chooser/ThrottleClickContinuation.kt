/*
 * Waits throttleMillis, then calls onClick(true) to re-enable a throttled click.
 */
package app.chooser

import kotlinx.coroutines.delay

suspend fun ThrottleClickContinuation(throttleMillis: Long, onClick: (Boolean) -> Unit) {
    delay(throttleMillis)
    onClick(true)
}
