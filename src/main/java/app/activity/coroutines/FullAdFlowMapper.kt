/*
 * Reduces each main screen UI state to its current tab name and forwards that string to the
 * wrapped collector.
 */
package app.activity.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

class FullAdFlowMapper<T>(private val delegate: FlowCollector<String>) : FlowCollector<MainViewModel.UiState> {
    override suspend fun emit(value: MainViewModel.UiState) {
        delegate.emit(value.currentTab)
    }
}
