/*
 * Turns each map of permission grants from upstream into a single Boolean, true when any entry is
 * granted, and forwards it. Before forwarding, it sets the "v1_usp_tssolpr" flag that
 * cityFlatMapLatest reads, but only when the activity counts exactly one permission request.
 */
package app.weather.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import preferences.putBoolean
import app.storage.UspPrefs

class RequestLocationPermissionFlow(
    private val upstream: Flow<Map<String, Boolean>>,
    private val activity: AddWeatherActivity
) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            RequestLocationPermissionFlowCollector(
                collector,
                activity
            )
        )
    }

    class RequestLocationPermissionFlowCollector(
        private val collector: FlowCollector<Boolean>,
        private val activity: AddWeatherActivity
    ) :
        FlowCollector<Map<String, Boolean>> {
        override suspend fun emit(value: Map<String, Boolean>) {
            if (activity.removeLateCountDisplay.permissionRequests.count() == 1) {
                (activity.usageTracker.value as UspPrefs).prefs.putBoolean("v1_usp_tssolpr", true)
            }
            // An empty map yields false, while {a=false, b=true} yields true.
            collector.emit(value.values.any { it })
        }
    }
}
