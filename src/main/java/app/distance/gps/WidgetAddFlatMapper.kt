/*
 * Builds the flow that follows the combined permission result when a widget is added: it logs the
 * result and isDialog flags, then forwards every value of the chosen flow to the collector.
 */
package app.distance.gps

import android.os.Build
import logging.AppLogger
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * 添加小部件流
 * 
 * 根据总权限结果构建后续流程的 Flow
 */
class WidgetAddFlatMapper(
    private val activity: AddDistanceActivity
) : suspend (FlowCollector<Boolean>, PermissionResult) -> Unit {
    override suspend fun invoke(upstream: FlowCollector<Boolean>, permissionStatus: PermissionResult) {
        AppLogger.log("permissionWhenAddFlow:" + permissionStatus.result)
        AppLogger.log("permissionWhenAddFlow:" + permissionStatus.isDialog)
        
        // Only result=true with isDialog=false on Android Q or later leads to MapViewModel feeding
        // AllowAllTheTimeFlatMap; any other true result gives a single true, and result=false
        // gives a single false.
        val transformFlow = if (permissionStatus.result) {
            if (permissionStatus.isDialog) {
                flowOf(true)
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    flowOf(true)
                } else {
                    // 创建 Flow 并应用 transformLatest
                    val providerFlow = flow(MapViewModel(activity))
                    // transformLatest cancels the running AllowAllTheTimeFlatMap step whenever
                    // MapViewModel emits a new value.
                    providerFlow.transformLatest(AllowAllTheTimeFlatMap(activity))
                }
            }
        } else {
            flowOf(false)
        }
        // 使用 emitAll 转发 flow 的值
        upstream.emitAll(transformFlow)
    }
}
