package fendedor.ios.widget.topwidgets.ui.activity.weather

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 作用：带防抖的点击处理器，防止频繁触发
 * 输入参数：
 *   1) enabled: Boolean - 当前可点击状态
 *   2) onEnabledChange: (Boolean) -> Unit - 设置点击状态的回调
 *   3) scope: CoroutineScope - 协程作用域
 *   4) delayMillis: Long - 防抖延时(毫秒)
 *   5) onClick: () -> Unit - 实际执行的点击操作
 */
private class ThrottledClickAction(
    private val enabled: Boolean,
    private val onEnabledChange: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val onClick: () -> Unit,
) : () -> Unit {
    /**
     * enabled is fixed at construction, so a new instance is needed after onEnabledChange.
     */
    override fun invoke() {
        if (enabled) {
            onEnabledChange(false)
            onClick()
            // Clicks stay disabled until the reset, which depends on scope staying alive.
            scope.launch { throttleFirstClickReset(delayMillis, onEnabledChange) }
        }
    }
}
