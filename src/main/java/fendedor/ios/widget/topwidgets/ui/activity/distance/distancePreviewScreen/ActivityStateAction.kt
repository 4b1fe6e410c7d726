/*
 * Callable that, when invoked, asks the activity's view model to bind the widget to the remote
 * user id and then update it. The UiState is captured at construction, so the id used is the one
 * from that snapshot.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel.UiState

class ActivityStateAction(
    private val activity: AddDistanceActivity,
    private val uiState: UiState
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.bindWidgetThenUpdate(uiState.remoteUser.id)
    }
}
