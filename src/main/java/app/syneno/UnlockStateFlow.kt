/*
 * Cold Flow that turns each UiState from the upstream StateFlow into an isVip-to-themeId pair.
 * Collecting it collects the upstream through UnlockStateCollector, which builds the pair and
 * emits it downstream. Because the upstream is a StateFlow, collection never ends by itself.
 */
package app.syneno

import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class UnlockStateFlow(
    private val upstream: StateFlow<SyneNoViewModel.UiState>
) : Flow<Pair<Boolean, Long>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Long>>) {
        upstream.collect(UnlockStateCollector(collector))
    }

    class UnlockStateCollector(
        private val collector: FlowCollector<Pair<Boolean, Long>>
    ) : FlowCollector<SyneNoViewModel.UiState> {
        override suspend fun emit(value: SyneNoViewModel.UiState) {
            collector.emit(value.isVip to value.themeId)
        }
    }
}
