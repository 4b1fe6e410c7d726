/*
 * Applies the options chosen in the debug panel, then closes the panel. The options are first
 * stored in the view model's UI state. With non-null options it may force the sharing and
 * connected flags, set or clear a permission override, show the guide, tip, confirm or
 * permission-guide dialogs, request fine location, and open the transparent location or map
 * screens. Branches run in this fixed order, and the closing toggle runs even when the options are
 * null.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import android.content.Intent
import fendedor.ios.widget.topwidgets.ui.activity.LocationTransparentActivity
import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity
import debugpanel.DebugOptions
import app.permission.PermissionGuideDialog
import dialogs.PermissionSource
import kotlin.jvm.internal.Lambda
import app.vivo.PermissionType

class DebugDialogEffectHandler(
    val activity: AddDistanceActivity
) : Lambda<Unit>(1), (DebugOptions?) -> Unit {
    override fun invoke(debugOptions: DebugOptions?) {
        // State updates retry the compare-and-set until no concurrent change interferes.
        val viewModel = activity.viewModel
        do {
            val stateFlow = viewModel.mutableUiState
            val current = stateFlow.value
        } while (!stateFlow.j(current, current.copy(debugOptions = debugOptions)))
        // With null options, only the stored options are cleared and the panel is toggled.
        if (debugOptions != null) {
            // Each forced flag has its own retry loop, so sharing and connected are written as
            // separate state updates rather than one copy.
            if (debugOptions.forceSharing) {
                val sharingViewModel = activity.viewModel
                do {
                    val stateFlow = sharingViewModel.mutableUiState
                    val current = stateFlow.value
                } while (!stateFlow.j(current, current.copy(isSharing = true)))
            }
            if (debugOptions.forceConnected) {
                val connectedViewModel = activity.viewModel
                do {
                    val stateFlow = connectedViewModel.mutableUiState
                    val current = stateFlow.value
                } while (!stateFlow.j(current, current.copy(isConnected = true)))
            }
            // Ordinals 0, 1 and 2 map to null, true and false.
            when (debugOptions.permissionOverride.ordinal) {
                0 -> activity.viewModel.setPermissionOverride(null)
                1 -> activity.viewModel.setPermissionOverride(true)
                2 -> activity.viewModel.setPermissionOverride(false)
            }
            if (debugOptions.showGuideDialog) {
                val dialog = activity.guideDialog
                val fragmentManager = activity.supportFragmentManager
                dialog.showDialog(fragmentManager)
            }
            if (debugOptions.requestLocationPermission) {
                // The request is built for LOCATION_FINE with the Distance source, and its result
                // is not read here.
                Cc.i_2.s(
                    activity.createDistanceFlow.request(PermissionType.LOCATION_FINE, PermissionSource.Distance),
                    activity.activityScope
                )
            }
            if (debugOptions.showTipDialog) {
                val dialog = activity.tipDialog
                val fragmentManager = activity.supportFragmentManager
                dialog.showDialog(fragmentManager)
            }
            if (debugOptions.showConfirmDialog) {
                val dialog = activity.confirmDialog
                val fragmentManager = activity.supportFragmentManager
                // The confirm dialog opened from here gets no callback, and autoDismiss is set
                // before it is shown.
                dialog.callback = null
                dialog.autoDismiss = true
                dialog.showDialog(fragmentManager)
            }
            if (debugOptions.showPermissionGuide) {
                // A new PermissionGuideDialog is made on each call, and its callback holds that
                // same dialog, so each of its three actions dismisses it.
                val dialog = PermissionGuideDialog()
                dialog.sourceTag = "SF3876"
                val fragmentManager = activity.supportFragmentManager
                dialog.callback = PermissionGuideDialogCallback(dialog)
                dialog.autoDismiss = true
                dialog.showDialog(fragmentManager)
            }
            if (debugOptions.openLocationTransparent) {
                activity.startActivity(Intent(activity, LocationTransparentActivity::class.java))
            }
            val mapDebugType = debugOptions.mapDebugType
            if (mapDebugType != null) {
                val intent = Intent(activity, MapActivity::class.java)
                // The map screen gets the debug type as its enum ordinal under extra_debug_type,
                // so reordering that enum changes the number sent.
                intent.putExtra("extra_debug_type", mapDebugType.ordinal)
                activity.startActivity(intent)
            }
        }
        // Runs after every option and on null too. Because it toggles rather than hides, it closes
        // the panel only when called while the panel is shown.
        activity.viewModel.toggleDebugDialog()
    }
}
