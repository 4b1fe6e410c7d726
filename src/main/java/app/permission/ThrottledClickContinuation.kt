/*
 * Coroutine body that waits delayMillis and then calls onEnabled(true) to allow clicks again;
 * ThrottledClickRunner launches it right after disabling clicks.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 等待 [delayMillis] 后重新允许点击。
 */
class ThrottledClickContinuation(
    val delayMillis: Long,
    val onEnabled: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(p1: CoroutineScope) {
        delay(delayMillis)
        onEnabled.invoke(true)
    }
}
