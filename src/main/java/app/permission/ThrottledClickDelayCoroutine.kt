/*
 * Suspends for disableTime milliseconds and then re-enables clicking through onUpdateAllowClick.
 */
package app.permission

import kotlinx.coroutines.delay

internal suspend fun ThrottledClickDelayCoroutine(
    disableTime: Long, onUpdateAllowClick: (Boolean) -> Unit,
) {
    delay(disableTime)
    onUpdateAllowClick(true)
}
