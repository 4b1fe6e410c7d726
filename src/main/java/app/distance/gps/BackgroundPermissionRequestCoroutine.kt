/*
 * Shows the shared distance dialog for the background-location step and reports the user's answer
 * into the enclosing producer channel as Boolean values. Save and close send false; picking a
 * result starts the supplied intent, then sends true and dismisses the dialog. Show and dismiss
 * analytics events carry "1" when background location is denied with rationale, otherwise "0". The
 * function stays suspended in awaitClose until the channel closes, so the listener stays live
 * while the dialog is shown.
 */
package app.distance.gps

import android.content.Intent
import app.common.Analytics
import app.permission.AvatarDialogListener
import app.vivo.PermissionType
import app.vivo.checkPermission
import app.vivo.isDeniedWithRationale
import app.vivo.isGranted
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
suspend fun ProducerScope<Boolean>.requestBackgroundPermission(activity: AddDistanceActivity) {
    // Each button callback goes through the activity's oneClickWrapper, always with false as the
    // second argument.
    val handler = object : AvatarDialogListener {
        override fun onSave() {
            activity.oneClickWrapper.execute({ trySend(false) }, false)
        }

        override fun onClose() {
            activity.oneClickWrapper.execute({ trySend(false) }, false)
        }

        override fun onPickResult(intent: Intent) {
            activity.oneClickWrapper.execute({
                // Reads the current background-location grant, starts the intent, re-emits that
                // value and sends true on each emission.
                flow {
                    emit(checkPermission(activity, PermissionType.BACKGROUND_LOCATION).isGranted())
                }.transformLatest { granted ->
                    activity.startActivity(intent)
                    emit(granted)
                }.onEach {
                    trySend(true)
                    activity.listStateProvider.value.dismissDialog()
                }.launchIn(this@requestBackgroundPermission)
            }, false)
        }

        override fun onDismiss() {
            Analytics.logEvent(
                "distance_popup_close",
                if (checkPermission(activity, PermissionType.BACKGROUND_LOCATION).isDeniedWithRationale()) "1" else "0"
            )
        }
    }

    Analytics.logEvent(
        "distance_popup_show",
        if (checkPermission(activity, PermissionType.BACKGROUND_LOCATION).isDeniedWithRationale()) "1" else "0"
    )
    val dialogFragment = activity.listStateProvider.value
    // The callback is set before showDialog so the shown dialog reports here; the location request
    // reuses this dialog instance with isLocationPermission set to true.
    dialogFragment.callback = handler
    dialogFragment.isLocationPermission = false
    dialogFragment.showDialog(activity.supportFragmentManager)
    awaitClose { }
}
