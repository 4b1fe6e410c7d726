package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

/**
 * Action that resets the sheet state.
 */
internal class ResetStateAction(private val viewModel: AldaRioViewModel) {
    /**
     * This only closes the sheet; loading and the friend list stay as they are.
     */
    operator fun invoke() {
        viewModel.closeBottomSheet()
    }
}
