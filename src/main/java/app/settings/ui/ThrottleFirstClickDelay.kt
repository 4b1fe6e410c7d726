/*
 * Suspends for `delayMillis`, then reports true. `LanguageClickAction` uses this to re-enable
 * clicks.
 */
package app.settings.ui

import kotlinx.coroutines.delay

class ThrottleFirstClickDelay(private val delayMillis: Long, private val onResult: (Boolean) -> Unit) {
    suspend fun run() {
        delay(delayMillis)
        onResult(true)
    }
}
