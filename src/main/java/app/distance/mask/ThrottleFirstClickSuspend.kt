package app.distance.mask

import kotlinx.coroutines.delay

/** Waits [timeMillis], then reports that clicks are accepted again. */
internal suspend fun throttleFirstClickSuspend(
    timeMillis: Long,
    onFirstClick: (enabled: Boolean) -> Unit
) {
    // If the scope is cancelled during the delay, clicks are never re-enabled.
    delay(timeMillis)
    onFirstClick(true)
}
