package fendedor.ios.widget.topwidgets.ui.activity.weather

import kotlinx.coroutines.delay

/**
 * 类型: SUSPEND
 * 作用：在防抖延时后恢复点击可用状态
 * 参数：
 *   1) delayMillis: Long - 防抖延时(ms)
 *   2) onReset: (Boolean) -> Unit - 可点击状态回调
 */
internal suspend fun throttleFirstClickReset(delayMillis: Long, onReset: (Boolean) -> Unit) {
    // Delay is cancellable. If the scope is cancelled first, true never arrives.
    delay(delayMillis)
    onReset(true)
}
