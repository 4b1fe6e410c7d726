/*
 * Callback given to tryUpdateWidget: it syncs the view model's widget info first, then binds and
 * updates with the remote user's id.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

class WidgetUpdateHandler(
    private val activity: AddDistanceActivity,
    private val uiState: AddDistanceViewModel.UiState
) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.viewModel.syncWidgetInfo()
        activity.viewModel.bindWidgetThenUpdate(uiState.remoteUser.id)
    }
}
