package app.permission

import kotlinx.coroutines.delay

class ThrottleFirstClickCoroutine(private val delayMillis: Long,private val callback: (Boolean) -> Unit) {
    /**
     * Waits delayMillis, then reports true. If the scope is cancelled during delay, the callback
     * never runs.
     */
    suspend operator fun invoke() {
        // Re-enable clicks once the delay has passed
        delay(delayMillis)
        callback.invoke(true)
    }
}
