package app.aldario.flow

import app.friend.FetchUserIdMapFlow
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowSelector(
    private val source: Flow<Any?>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // kind selects which mapping collector wraps the downstream collector
        when (kind) {
            // Kind 0 needs source to emit AldaRioUiState. The cast is unchecked, so a wrong
            // type fails only when the first item arrives. Every other kind goes to
            // FetchUserIdMapFlow.
            @Suppress("UNCHECKED_CAST")
            0 -> (source as Flow<AldaRioViewModel.AldaRioUiState>).collect(ActiveFlagCollector(collector))
            else -> source.collect(FetchUserIdMapFlow(collector))
        }
    }
}
