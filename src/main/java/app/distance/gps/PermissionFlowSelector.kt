/*
 * Collects the upstream in a way chosen by kind. A kind of 0 routes values through
 * DialogPermissionCollector, and any other kind treats the upstream as MainViewModel UI states
 * handled by AntiCaptureFlowMapper.
 */
package app.distance.gps

import app.activity.coroutines.AntiCaptureFlowMapper
import fendedor.ios.widget.topwidgets.ui.activity.main.MainViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PermissionFlowSelector(
    private val upstream: Flow<Any?>,
    private val kind: Int,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect(DialogPermissionCollector(collector))
            else -> (upstream as Flow<MainViewModel.UiState>).collect(AntiCaptureFlowMapper<Any?>(collector))
        }
    }
}
