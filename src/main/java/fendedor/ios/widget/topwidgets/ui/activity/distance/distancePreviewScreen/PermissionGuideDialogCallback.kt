/*
 * Callback for a PermissionGuideDialog that dismisses that dialog whichever of its three actions
 * is chosen; DebugDialogEffectHandler creates it with the same dialog it is attached to.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import app.permission.PermissionGuideDialog
import app.permission.ThreeActionCallback

class PermissionGuideDialogCallback(
    val popupHandle: PermissionGuideDialog
) : ThreeActionCallback {
    override fun onPrimary() {
        popupHandle.dismissSafely()
    }

    override fun onSecondary() {
        popupHandle.dismissSafely()
    }

    override fun onTertiary() {
        popupHandle.dismissSafely()
    }
}
