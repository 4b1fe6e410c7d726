/*
 * Converts a source flow to booleans by mode: mode 0 reads it as booleans and maps each one to
 * true through WidgetAddMapper, while other modes read MainViewModel.UiState values through
 * FullAdFlowMapper. The casts are unchecked, so the source type must match the mode.
 */
package app.distance.gps

import app.activity.coroutines.FullAdFlowMapper
import fendedor.ios.widget.topwidgets.ui.activity.main.MainViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 根据 mode 选择收集器来转换上游的值
 */
class MappedFlow(
    private val source: Flow<Any?>,
    private val mode: Int
) : Flow<Boolean> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        when (mode) {
            0 -> (source as Flow<Boolean>).collect(WidgetAddMapper(collector))
            else -> (source as Flow<MainViewModel.UiState>).collect(FullAdFlowMapper<Any?>(collector as FlowCollector<String>))
        }
    }
}
