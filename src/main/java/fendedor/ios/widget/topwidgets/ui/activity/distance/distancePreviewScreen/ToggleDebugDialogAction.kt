/*
 * Flips the debug dialog flag through the view model; the screen passes it to the debug dialog.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import kotlin.jvm.internal.Lambda

class ToggleDebugDialogAction(
    val activity: AddDistanceActivity
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        activity.viewModel.toggleDebugDialog()
    }
}
