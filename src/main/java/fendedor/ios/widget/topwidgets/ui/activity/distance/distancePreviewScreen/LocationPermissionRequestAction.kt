/*
 * Starts the delayed permission launch through the activity's launcher, passing its permission
 * requester and create-distance flow, with WidgetRefreshAction as the success callback; the
 * leading false is passed as is.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import app.distance.gps.WidgetRefreshAction
import kotlin.jvm.internal.Lambda

class LocationPermissionRequestAction(
    val activity: AddDistanceActivity
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val successCallback = WidgetRefreshAction(activity)
        val permissionRequester = activity.permissionRequester
        val createDistanceFlow = activity.createDistanceFlow
        activity.permissionLauncher.launchDelayed(
            false, permissionRequester,
            createDistanceFlow, successCallback
        )
    }
}
