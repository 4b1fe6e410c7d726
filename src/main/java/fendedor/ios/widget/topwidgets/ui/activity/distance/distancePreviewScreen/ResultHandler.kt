package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import kotlinx.coroutines.flow.update
import app.tracker.DistanceUnit

class ResultHandler(private val viewModel: AddDistanceViewModel) : (DistanceUnit) -> Unit {
    override fun invoke(t: DistanceUnit) {

        // The change is marked before the unit. An observer can see one state without the other.
        viewModel.uiState.update {
            it.copy(
                isUnitChanged = true
            )
        }

        viewModel.uiState.update {
            it.copy(
                distanceUnit = t
            )
        }
    }
}
