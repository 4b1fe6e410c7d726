/*
 * Suspends for the given time, then calls onDisabled with true to enable clicks again.
 */
package app.chooser

import kotlinx.coroutines.delay

suspend fun ThrottleFirstClickEffect(
    delayMillis: Long,
    onDisabled: (Boolean) -> Unit
) {
    delay(delayMillis)
    onDisabled(true)
}
