/*
 * Runs GPS-state collection only while the activity is resumed. repeatOnLifecycle restarts it on
 * each resume and cancels it when the activity leaves that state.
 */
package app.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import fendedor.ios.widget.topwidgets.ui.activity.map.MapActivity
import kotlinx.coroutines.CoroutineScope

class UpdateDeviceLocationContinuation(private val mapActivity: MapActivity) {
    suspend fun invoke(flowValue: CoroutineScope): Any {
        mapActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            LocationCollectContinuation(mapActivity).invoke(this)
        }
        return Unit
    }
}
