/*
 * Picks one of four permission-result flows from the granted flag, the store count and the SDK
 * level, then forwards everything that flow emits to the caller's collector.
 */
package app.distance.gps

import android.os.Build
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * boolean为权限
 */
public class PermissionFlowCoroutine(private val activity: AddDistanceActivity) {
    public suspend operator fun invoke(collector: FlowCollector<Any?>, permission: Boolean) {
        val flow = if (permission) {
            flowOf(PermissionResult(true, false))
        } else if (activity.viewModel.appStore.count() < 2) {
            AccessResultFlow(activity.buildAccessFlow())
        } else {
            // Below API 29 the legacy flow is used; 29 and above run the location request inside a
            // flow builder.
            if (Build.VERSION.SDK_INT < 29) {
                LegacyPermissionResultFlow(AddDistanceActivity.createDistanceFlow(activity))
            } else {
                LocationPermissionResultFlow(flow<Any> {
                    LocationPermissionRequestCoroutine(activity)(this)
                }, 0)
            }
        }
        flow.collect(collector)
    }
}
