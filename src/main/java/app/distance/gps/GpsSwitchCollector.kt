/*
 * Runs for each value of the settings flow. It reads whether the GPS provider is enabled, sends
 * that state into the producer channel, then dismisses the fragment held by the activity's
 * emptyStateProvider.
 */
package app.distance.gps

import android.location.LocationManager
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.channels.ProducerScope

internal class GpsSwitchCollector(
    private val locationManager: LocationManager,
    private val continuation: ProducerScope<Boolean>,
    private val activity: AddDistanceActivity
) : suspend (Any?) -> Unit {

    override suspend fun invoke(result: Any?) {
        val enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // trySend does not suspend, so a closed or full channel drops the value instead of
        // waiting.
        continuation.trySend(enabled)
        val fragment = activity.emptyStateProvider.value
        fragment.dismiss()
    }
}
