/*
 * Checks the background-location permission for the activity and emits that single result into the
 * collector, so a later flow step can branch on it.
 */
package app.distance.gps

import app.vivo.PermissionType
import app.vivo.checkPermission
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.flow.FlowCollector

class AllTimeDialogPermissionJob(private val activity: AddDistanceActivity) {
    suspend operator fun invoke(it: FlowCollector<Any>) {
        val result = checkPermission(
            activity,
            PermissionType.BACKGROUND_LOCATION,
        )
        it.emit(result)
    }
}
