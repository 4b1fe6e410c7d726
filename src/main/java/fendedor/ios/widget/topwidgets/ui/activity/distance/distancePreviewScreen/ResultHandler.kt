package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import kotlinx.coroutines.flow.update
import app.tracker.DistanceUnit

class ResultHandler(private val viewModel: AddDistanceViewModel) : (DistanceUnit) -> Unit {
    override fun invoke(t: DistanceUnit) {

        // isFlowExecuting is set before the unit. An observer can see one state without the other.
        viewModel.mutableUiState.update {
            it.copy(
                isFlowExecuting = true
            )
        }

        viewModel.mutableUiState.update {
            it.copy(
                distanceUnit = t
            )
        }
    }
}
