/*
 * Serves as a flatMap-style step after a location permission request: a granted result becomes a
 * single true; otherwise a follow-up flow is chosen and all of its values are forwarded.
 */
package app.distance.gps

import android.os.Build
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * 权限结果流程：根据权限请求结果选择后续分支
 */
class PermissionFlatMapper(
    private val activity: AddDistanceActivity
) : suspend (FlowCollector<Boolean>, Boolean) -> Unit {
    override suspend fun invoke(upstream: FlowCollector<Boolean>, permissionResult: Boolean) {
        val transformFlow = if (permissionResult) {
            flowOf(true)
        } else {
            // On denial, appStore status 1 runs the rationale dialog flow with
            // LocationRationalErrorHandler, Android versions below Q use createDistanceFlow, and Q
            // and later run the permission request coroutine.
            if (activity.viewModel.appStore.status() == 1) {
                Cc.z_2(Cc.i_2.c(LocationRationalDialogFlow(activity)), LocationRationalErrorHandler(activity))
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                AddDistanceActivity.createDistanceFlow(activity)
            } else {
                Cc.i_2.c(LocationPermissionRequestCoroutine(activity))
            }
        }
        upstream.emitAll(transformFlow)
    }
}
