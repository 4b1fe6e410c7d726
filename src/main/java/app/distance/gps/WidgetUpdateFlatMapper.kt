/*
 * Serves as a transformLatest body after the widget-add step: a false input becomes a single
 * false, while true starts a chain that reads the GPS state, runs GpsSwitchFlatMapper on it and
 * maps every result to true.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * 更新小部件流
 * 
 * 根据添加状态决定是否更新小部件
 */
class WidgetUpdateFlatMapper(
    private val activity: AddDistanceActivity
) : suspend (FlowCollector<Boolean>, Boolean) -> Unit {
    override suspend fun invoke(upstream: FlowCollector<Boolean>, enabled: Boolean) {
        val transformFlow = if (enabled) {
            val gpsFlow = GpsStatusFlow(activity)
            val providerFlow = flow(gpsFlow)
            val mappedFlow = providerFlow.transformLatest(
                GpsSwitchFlatMapper(activity)
            )
            // Mode 0 turns every value coming out of the GPS chain into true.
            MappedFlow(mappedFlow, 0)
        } else {
            flowOf(false)
        }
        // 使用 emitAll 转发 flow 的值
        upstream.emitAll(transformFlow)
    }
}
