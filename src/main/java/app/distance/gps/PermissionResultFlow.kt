/*
 * Wraps each upstream Boolean as a PermissionResult marked as not coming from a dialog, the
 * counterpart of DialogPermissionFlow.
 */
package app.distance.gps

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PermissionResultFlow(private val upstream: Flow<Boolean>) :
    Flow<PermissionResult> {
    override suspend fun collect(collector: FlowCollector<PermissionResult>) {
        upstream.collect { value ->
            collector.emit(PermissionResult(value, isDialog = false))
        }
    }
}
