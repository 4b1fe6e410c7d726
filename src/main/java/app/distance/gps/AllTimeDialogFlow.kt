/*
 * Turns a background-location permission result into a flow of allowed flags and forwards each
 * flag to the given collector. If the result is denied with rationale, it asks for the permission
 * again through the activity's permission requester. Otherwise it opens the app settings through
 * the permission helper. Both paths first log distance_popup_continue, with 1 or 0 to tell them
 * apart, and pass the distance_access_allow and distance_access_deny event names to
 * trackAccessResult.
 */
package app.distance.gps

import android.content.Intent
import app.vivo.PermissionResult
import app.vivo.PermissionType
import app.permission.isDeniedWithRationale
import app.tracking.trackAccessResult
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.flow.FlowCollector
import analytics.Analytics

class AllTimeDialogFlow(
    private val activity: AddDistanceActivity,
    private val intent: Intent
) {
    /**
     * Suspends until the chosen flow completes, so the caller's collector receives every flag in
     * the order it was emitted.
     */
    suspend fun invoke(it: FlowCollector<Boolean>, result: PermissionResult) {
        (if (result.isDeniedWithRationale) {
            Analytics.logEvent("distance_popup_continue", "1")
            trackAccessResult(
                RequestResultFlow(
                    activity.permissionRequester.requestPermissionFlow(PermissionType.BACKGROUND_LOCATION) { AllTimeXiaomiLauncher(activity) }
                ),
                "distance_access_allow",
                "distance_access_deny"
            )
        } else {
            Analytics.logEvent("distance_popup_continue", "0")
            AccessResultFlow(
                trackAccessResult(
                    SettingsResultFlow(
                        activity.permissionHelper.launchAppSettingsFlow(intent) {
                            activity.trackPopupEvent("")
                        },
                        activity
                    ),
                    "distance_access_allow",
                    "distance_access_deny"
                )
            )
        }).collect { allowed ->
            it.emit(allowed)
        }
    }
}
