/*
 * Cold Flow that projects each UiState from the upstream StateFlow to its themeId. collect wraps
 * the downstream collector in WallpaperIdCollector, which emits only the id. Distinct states that
 * share a themeId emit that id again, because nothing deduplicates it here.
 */
package app.syneno

import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WallpaperIdFlow(
    private val upstream: StateFlow<SyneNoViewModel.UiState>
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(WallpaperIdCollector(collector))
    }

    class WallpaperIdCollector(
        private val collector: FlowCollector<Long>
    ) : FlowCollector<SyneNoViewModel.UiState> {
        override suspend fun emit(value: SyneNoViewModel.UiState) {
            collector.emit(value.themeId)
        }
    }
}
