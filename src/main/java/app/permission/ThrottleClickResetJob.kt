/*
 * Waits delayMillis, then calls onClick(true) to reopen ClickThrottleAction's gate.
 */
package app.permission

internal suspend fun ThrottleClickResetJob(delayMillis: Long, onClick: (Boolean) -> Unit) {
    kotlinx.coroutines.delay(delayMillis)
    onClick(true)
}
