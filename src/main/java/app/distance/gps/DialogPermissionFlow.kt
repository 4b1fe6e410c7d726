/*
 * Wraps each upstream Boolean as a PermissionResult marked as coming from a dialog.
 */
package app.distance.gps

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DialogPermissionFlow(private val upstream: Flow<Boolean>) :
    Flow<PermissionResult> {
    override suspend fun collect(collector: FlowCollector<PermissionResult>) {
        // Collection stays cold: upstream starts only when this flow is collected, once per
        // collector.
        upstream.collect { value ->
            collector.emit(PermissionResult(value, isDialog = true))
        }
    }
}
