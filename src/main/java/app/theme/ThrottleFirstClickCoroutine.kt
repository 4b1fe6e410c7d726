package app.theme

import kotlinx.coroutines.delay

// Re-enables clicks once the throttle window has passed.
internal class ThrottleFirstClickCoroutine(
    private val delayTime: Long,
    private val setClickEnabled: (Boolean) -> Unit
) {
    suspend fun run() {
        // If the scope is cancelled during this delay, clicks stay disabled.
        delay(delayTime)
        setClickEnabled(true)
    }
}
