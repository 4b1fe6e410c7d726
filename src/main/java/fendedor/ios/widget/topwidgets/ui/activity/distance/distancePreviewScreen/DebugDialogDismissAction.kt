/*
 * Handles the debug panel's dismiss request by toggling the debug dialog flag in the activity's
 * view model.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import kotlin.jvm.internal.Lambda

class DebugDialogDismissAction(
    val activity: AddDistanceActivity
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        activity.viewModel.toggleDebugDialog()
    }
}
