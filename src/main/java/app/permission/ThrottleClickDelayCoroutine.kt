package app.permission

import kotlinx.coroutines.delay

// Waits for the given time, then re-enables clicking
suspend fun throttleClickDelayCoroutine(delay: Long, onResult: (Boolean) -> Unit) {
    // If the scope is cancelled during the delay, clicking is never re-enabled.
    delay(delay)
    onResult(true)
}
