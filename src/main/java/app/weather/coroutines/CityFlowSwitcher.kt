/*
 * Feeds the search word from a UiState into a FlowCollector as a single-value flow, and whether it
 * goes through debounce depends on whether the word is blank.
 */
package app.weather.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class CityFlowSwitcher {

    suspend operator fun invoke(
        collector: FlowCollector<String>,
        cityState: AddWeatherViewModel.UiState
    ) {
        // 空白搜索词立即发出，否则防抖
        val flow = if (cityState.searchWord.isBlank()) flowOf(cityState.searchWord) else
            flowOf(cityState.searchWord).debounce(500L)
        collector.emitAll(flow)
    }
}
