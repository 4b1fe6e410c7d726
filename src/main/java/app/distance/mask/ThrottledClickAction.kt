package app.distance.mask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 实现实际防连点逻辑的类。
 *
 * @param delayMillis 防连点时长（毫秒），即在点击后经过多久才重新允许点击。
 * @param onClick 实际的点击动作（最外层传入的 onClick 回调）。
 * @param setIsDebounce 修改 isDebounce 状态的回调函数。
 * @param scope 协程作用域。
 * @param isDebounce 为 true 时表示当前允许点击。
 */
class ThrottledClickAction(
    private val delayMillis:Long,
    private val onClick: () -> Unit,
    private val setIsDebounce: (isDebounced: Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val isDebounce: Boolean,
) : () -> Unit {
    /**
     * onClick runs before the re-enable is launched. If onClick throws, the flag stays false and
     * taps on this element remain blocked.
     */
    override fun invoke() {
        // 检查：只有在允许点击时才执行动作
        if (isDebounce) {
            // 1. 立即禁用后续点击
            setIsDebounce(false)
            // 2. 执行实际点击逻辑（传递给外层的 onClick 回调）
            onClick()
            // 3. 启动协程，在 delayMillis 毫秒后重新允许点击
            scope.launch {
                // Taps arriving within delayMillis of an accepted one are dropped, not queued.
                delay(delayMillis)

                setIsDebounce(true) // 重置状态
            }
        }

    }

}
