package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

/**
 * Action that dismisses actions and triggers refresh.
 */
internal class DismissActionsAction(private val viewModel: AldaRioViewModel) {
    /**
     * The friend list refreshes at once, with the loading indicator hidden.
     */
    operator fun invoke() {
        viewModel.closeBottomSheet()
        viewModel.setLoading(false)
        viewModel.refresh()
    }
}
