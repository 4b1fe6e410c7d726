/*
 * Adapts each main screen UI state into a pair of the current tab name and the my screen tab, and
 * forwards it to the wrapped collector.
 */
package app.activity.coroutines

import app.theme.ScreenTab
import fendedor.ios.widget.topwidgets.ui.activity.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

class AntiCaptureFlowMapper<T>(
    private val delegate: FlowCollector<Pair<String, ScreenTab>>
) : FlowCollector<MainViewModel.UiState> {
    override suspend fun emit(value: MainViewModel.UiState) {
        delegate.emit(value.currentTab to value.myTab)
    }
}
