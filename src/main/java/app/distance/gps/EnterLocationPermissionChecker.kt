/*
 * Emits exactly one Boolean saying whether the activity holds any of the fine-location
 * permissions.
 */
package app.distance.gps

import app.vivo.PermissionType
import app.vivo.checkPermissions
import app.vivo.isGranted
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 检查GPS定位权限
 */
internal class EnterLocationPermissionChecker(
    private val activity: AddDistanceActivity
) {
    suspend fun check(collector: FlowCollector<Boolean>) {
        val permissions = PermissionType.LOCATION_FINE.permissions
        val results = checkPermissions(activity, permissions)
        // An empty result list counts as not granted. Otherwise one granted entry is enough, so a
        // partial grant passes.
        val hasPermission = results.isNotEmpty() && results.any { it.isGranted() }
        collector.emit(hasPermission)
    }
}
