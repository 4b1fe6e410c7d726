package app.distance.gps

import app.activity.coroutines.AntiCaptureFlowMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PermissionFlowSelector(
    private val upstream: Flow<Any?>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kind 0 tags values as dialog results, and any other kind goes through
        // AntiCaptureFlowMapper.
        when (kind) {
            0 -> upstream.collect(DialogPermissionCollector(collector))
            else -> upstream.collect(AntiCaptureFlowMapper(collector))
        }
    }
}
