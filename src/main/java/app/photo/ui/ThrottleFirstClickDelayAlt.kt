/*
 * Waits the given delay, then passes true to the callback to re-enable clicks.
 */
package app.photo.ui

import kotlinx.coroutines.delay

suspend fun throttleFirstClickDelayAlt(delayMillis: Long, callback: (Boolean) -> Unit) {
    delay(delayMillis)
    callback(true)
}
