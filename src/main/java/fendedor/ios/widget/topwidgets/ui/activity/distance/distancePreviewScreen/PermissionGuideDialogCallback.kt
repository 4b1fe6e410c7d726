package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import app.permission.PermissionGuideDialog
import app.permission.ThreeActionCallback

/**
 * All three buttons only dismiss the dialog; none of them requests a permission.
 */
class PermissionGuideDialogCallback(
    val popupHandle: PermissionGuideDialog
) : ThreeActionCallback {
    override fun onFirstClick() {
        popupHandle.dismissSafely()
    }

    override fun onSecondClick() {
        popupHandle.dismissSafely()
    }

    override fun onThirdClick() {
        popupHandle.dismissSafely()
    }
}
