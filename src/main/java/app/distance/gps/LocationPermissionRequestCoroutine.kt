/*
 * Shows the shared distance dialog in location mode and feeds the user's answer into the enclosing
 * producer channel. Save and close send false at once; continuing launches the picked intent
 * through the activity's permission launcher, rechecks fine location and, only when it is granted,
 * sends true and dismisses the dialog. The result flow is tagged with allow and deny analytics and
 * launched in the producer scope, so it ends with the channel, while awaitClose keeps the function
 * suspended until then.
 */
package app.distance.gps

import android.content.Intent
import app.common.Analytics
import logging.AppLogger
import app.permission.AvatarDialogListener
import app.result.launchForResultFlow
import app.result.scheduleCheckPermission
import app.tips.trackPermissionResult
import app.vivo.PermissionType
import app.vivo.checkPermission
import app.vivo.checkPermissions
import app.vivo.isGranted
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

suspend fun ProducerScope<Boolean>.requestLocationPermission(activity: AddDistanceActivity) {
    val dialog = object : AvatarDialogListener {
        override fun onSave() {
            trySend(false)
        }

        override fun onClose() {
            trySend(false)
        }

        override fun onPickResult(intent: Intent) {
            Analytics.logEvent("distance_popup_continue", "0")
            // The result lambda ignores the launcher's Boolean and schedules a LOCATION_FINE grant
            // check on the same launcher.
            val resultFlow = launchForResultFlow(activity.permissionLauncher, intent, { _: Boolean ->
                scheduleCheckPermission(activity.permissionLauncher, {
                    val type = PermissionType.LOCATION_FINE
                    AppLogger.info("scheduleCheckPermission: " + type)
                    checkPermission(activity, type).isGranted()
                }, null, 5)
            }, 2)
            // 任一精确定位权限已授予即视为成功
            resultFlow.map { _ ->
                checkPermissions(activity, PermissionType.LOCATION_FINE.permissions()).any { it.isGranted() }
            }.onEach { granted ->
                if (granted) {
                    trySend(granted)
                    activity.listStateProvider.value.dismissDialog()
                }
            }.trackPermissionResult("distance_access_allow", "distance_access_deny")
                .launchIn(this@requestLocationPermission)
        }

        override fun onDismiss() {
            Analytics.logEvent("distance_popup_close", "0")
        }
    }
    Analytics.logEvent(
        "distance_popup_show",
        "0"
    )
    val dialogFragment = activity.listStateProvider.value
    dialogFragment.callback = dialog
    dialogFragment.isLocationPermission = true
    dialogFragment.showDialog(activity.supportFragmentManager)
    awaitClose { }
}
