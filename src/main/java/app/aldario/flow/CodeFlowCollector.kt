/*
 * Maps a StateFlow of AldaRioUiState to a Flow of friendCode strings. collect wraps the caller's
 * collector in MapCollector and hands it to the upstream StateFlow.
 */
package app.aldario.flow

import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class CodeFlowCollector(
    private val upstream: StateFlow<AldaRioViewModel.AldaRioUiState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // A StateFlow never completes, so this call suspends until the collecting coroutine is
        // cancelled. It skips states whose value equals the previous one.
        upstream.collect(MapCollector(collector))
    }

    class MapCollector(
        private val downstream: FlowCollector<String>,
    ) : FlowCollector<AldaRioViewModel.AldaRioUiState> {
        override suspend fun emit(value: AldaRioViewModel.AldaRioUiState) {
            downstream.emit(value.friendCode)
        }
    }
}
