/*
 * Collects the activity's GPS-state flow and passes each value to LocationStateContinuation, which
 * stores it in the UI state.
 */
package app.map

import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class LocationCollectContinuation(private val mapActivity: MapActivity) {
    suspend fun invoke(p1: CoroutineScope): Any {
        mapActivity.gpsStateFlow
            .onEach { LocationStateContinuation(mapActivity).invoke(it) }
            .flowOn(Dispatchers.Main)
            .collect()
        return Unit
    }
}
