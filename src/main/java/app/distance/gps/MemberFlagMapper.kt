/*
 * Collector adapter that forwards only the isLoading flag of each AddDistanceViewModel.UiState
 * downstream, one boolean per state.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel
import kotlinx.coroutines.flow.FlowCollector

class MemberFlagMapper(private val upstream: FlowCollector<Boolean>) :
    FlowCollector<AddDistanceViewModel.UiState> {

    override suspend fun emit(value: AddDistanceViewModel.UiState) {
        upstream.emit(value.isLoading)
    }
}
