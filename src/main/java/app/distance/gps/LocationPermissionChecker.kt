/*
 * Checks the fine-location permission set against the activity and emits a single Boolean, with
 * the same logic as EnterLocationPermissionChecker.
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
internal class LocationPermissionChecker(
    private val activity: AddDistanceActivity
) {
    suspend fun check(collector: FlowCollector<Boolean>) {
        val permissions = PermissionType.LOCATION_FINE.permissions
        val results = checkPermissions(activity, permissions)
        // Empty results give false, and any single granted entry gives true.
        val hasPermission = results.isNotEmpty() && results.any { it.isGranted() }
        collector.emit(hasPermission)
    }
}
