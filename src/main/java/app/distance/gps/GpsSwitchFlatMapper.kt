/*
 * Serves as a transformLatest body: given whether GPS is on, it picks a follow-up flow and
 * forwards all of that flow's values to the collector. If GPS is off, the app's needsUpgrade flag
 * chooses between two paths: resolving location settings and then emitting true on each
 * refreshChannel signal, or running TurnOnGpsFlow as a callbackFlow.
 */
package app.distance.gps

import app.widget2.resolveLocationSettings
import fendedor.ios.widget.topwidgets.BaseApp
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * GPS打开流
 *
 * 根据 GPS 是否已开启决定后续操作
 */
class GpsSwitchFlatMapper(private val activity: AddDistanceActivity) :
    suspend (FlowCollector<Boolean>, Boolean) -> Unit {

    override suspend fun invoke(upstream: FlowCollector<Boolean>, enabled: Boolean) {
        val mainFlow = if (enabled) {
            // GPS已开启，直接发送成功
            flowOf(true)
        } else {
            // applicationContext is cast to BaseApp, so the application class must be a BaseApp or
            // this throws ClassCastException.
            if (activity.applicationContext.let { (it as BaseApp).needsUpgrade.value }) {
                // 检查位置设置状态
                activity.resolveLocationSettings()
                // 每收到一次通道通知就发出 true
                GpsFlowSelector(activity.refreshChannel.receiveAsFlow(), 0)
            } else {
                // 启动GPS开启流
                callbackFlow(TurnOnGpsFlow(activity))
            }
        }
        // 使用 emitAll 转发 flow 的值
        upstream.emitAll(mainFlow)
    }
}
