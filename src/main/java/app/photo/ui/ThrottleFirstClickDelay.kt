package app.photo.ui

import kotlinx.coroutines.delay

// Re-enables clicks after the throttle delay
suspend fun throttleFirstClickDelay(delayMillis: Long, callback: (Boolean) -> Unit) {
    // Runs after an accepted click and re-enables clicking once delayMillis has passed.
    delay(delayMillis)
    callback(true)
}
