/*
 * Waits delayMillis, then reports true. If the coroutine is cancelled during the wait, the flag is
 * never restored.
 */
package app.permission

import kotlinx.coroutines.delay

/**
 * クリック要求を遅延したあとで有効化する。
 */
suspend fun throttleClickCoroutine(
    delayMillis: Long,
    onThrottleChanged: (Boolean) -> Unit
) {
    delay(delayMillis)
    onThrottleChanged(true)
}
