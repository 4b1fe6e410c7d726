package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity

internal class PermissionResultHandler(private val activity: AddDistanceActivity) {
    suspend fun handle(value: PermissionResult) {
        // Location is refreshed only on a grant; the permission status follows the result either way.
        if (value.result) {
            activity.viewModel.updateLocalUserLocation()
        }
        activity.viewModel.setLocationPermissionStatus(value.result)
    }
}
