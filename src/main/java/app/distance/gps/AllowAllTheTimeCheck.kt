/*
 * Checks whether background location access is currently granted and emits that one Boolean to the
 * collector, so the class can serve as the body of a flow builder.
 */
package app.distance.gps

import app.vivo.PermissionType
import app.vivo.checkPermissions
import app.vivo.isGranted
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.flow.FlowCollector

internal class AllowAllTheTimeCheck(
    private val activity: AddDistanceActivity
) : suspend (FlowCollector<Boolean>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        val type = PermissionType.BACKGROUND_LOCATION
        val permissions = type.permissions
        val results =
            checkPermissions(activity, permissions)
        // An empty result list counts as not granted. Otherwise one granted entry is enough: two
        // results with one granted emit true.
        val granted = if (results.isEmpty()) false else results.any { it.isGranted() }
        collector.emit(granted)
    }
}
