/*
 * Passes each AldaRioUiState from upstream to the downstream collector as its bidEnabled value,
 * one Boolean? per state, with nothing filtered or deduplicated.
 */
package app.aldario.flow

import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel
import kotlinx.coroutines.flow.FlowCollector

class ActiveFlagCollector(
    private val downstream: FlowCollector<Boolean?>,
) : FlowCollector<AldaRioViewModel.AldaRioUiState> {
    override suspend fun emit(value: AldaRioViewModel.AldaRioUiState) {
        downstream.emit(value.bidEnabled)
    }
}
