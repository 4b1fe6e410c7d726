/*
 * Wraps a MapActivity as a UiState callback that moves the map camera to that state's users.
 */
package fendedor.ios.widget.topwidgets.ui.activity.map

class ActivityStateCallback(private val activity: MapActivity) : (MapViewModel.UiState) -> Unit {
    override fun invoke(input: MapViewModel.UiState) {
        activity.moveCameraToUsers(input)
    }
}
