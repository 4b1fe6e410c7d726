/*
 * Closes the screen's bottom sheet through the view model.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

class ClearDialogAction(private val viewModel: AldaRioViewModel) {
    fun clearDialog() {
        viewModel.closeBottomSheet()
    }
}
