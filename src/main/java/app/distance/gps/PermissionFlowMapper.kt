/*
 * Narrows each upstream permission result. It stays true only if the permission was granted and
 * the current UI state has a remote user id, and the dialog flag passes through unchanged.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PermissionFlowMapper(
    private val upstream: Flow<PermissionResult>,
    private val activity: AddDistanceActivity,
) : Flow<PermissionResult> {
    override suspend fun collect(collector: FlowCollector<PermissionResult>) {
        upstream.collect { value ->
            // The view model's state is only read when the permission was granted
            val result = value.result && (activity.viewModel
                .uiState.value)
                .remoteUser.id != null
            // Example: a granted dialog result with a null remote user id emits
            // PermissionResult(false, true).
            collector.emit(PermissionResult(result, value.isDialog))
        }
    }
}
