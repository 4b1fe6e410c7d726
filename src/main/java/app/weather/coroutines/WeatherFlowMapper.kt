/*
 * Projects each UiState from upstream onto its locatingStatus and forwards it, one output per
 * input, so nulls and repeated statuses pass through unchanged.
 */
package app.weather.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel.UiState
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel.LocatingStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeatherFlowMapper(private val upstream: Flow<UiState>) : Flow<LocatingStatus?> {
    override suspend fun collect(collector: FlowCollector<LocatingStatus?>) {
        upstream.collect(WeatherFlowMapperCollector(collector))
    }

    class WeatherFlowMapperCollector(private val collector: FlowCollector<LocatingStatus?>) :
        FlowCollector<UiState> {
        override suspend fun emit(value: UiState) {
            // Nothing filters out duplicates here, so an unchanged status is emitted again for
            // every new UiState.
            collector.emit(value.locatingStatus)
        }
    }
}
