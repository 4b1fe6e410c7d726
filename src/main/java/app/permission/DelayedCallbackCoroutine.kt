package app.permission

import kotlinx.coroutines.delay

/**
 * If the coroutine is cancelled during the delay, onResult is never called.
 */
suspend fun DelayedCallbackCoroutine(
    delayMillis: Long,
    onResult: (Boolean) -> Unit
) {
    // 等待固定时间
    delay(delayMillis)
    // 重置按钮可点击状态
    onResult(true)
}
