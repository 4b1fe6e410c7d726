package app.aldario.flow

import app.friend.FetchUserIdMapFlow
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowSelector<T>(
    private val source: Flow<Any?>,
    private val kind: Int,
) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        // kind selects which mapping collector wraps the downstream collector
        when (kind) {
            // Kind 0 needs source to emit AldaRioUiState. The cast is unchecked, so a wrong
            // type fails only when the first item arrives. Every other kind goes to
            // FetchUserIdMapFlow.
            @Suppress("UNCHECKED_CAST")
            0 -> (source as Flow<AldaRioViewModel.AldaRioUiState>).collect(ActiveFlagCollector(collector as FlowCollector<Boolean?>))
            else -> (source as Flow<Int?>).collect(FetchUserIdMapFlow(collector as FlowCollector<Int>))
        }
    }
}
