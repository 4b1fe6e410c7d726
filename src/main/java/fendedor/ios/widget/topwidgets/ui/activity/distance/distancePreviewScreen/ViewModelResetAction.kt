/*
 * Toggles the debug dialog on the view model each time it is invoked.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

class ViewModelResetAction(
    private val viewModel: AddDistanceViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleDebugDialog()
    }
}
