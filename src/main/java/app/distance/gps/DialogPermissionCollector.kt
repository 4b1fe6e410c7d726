/*
 * Adapts a PermissionResult collector to accept raw values, wrapping each one as a dialog result.
 */
package app.distance.gps

import kotlinx.coroutines.flow.FlowCollector

internal class DialogPermissionCollector<T>(
    private val downstream: FlowCollector<PermissionResult>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(PermissionResult(value as Boolean, isDialog = true))
    }
}
