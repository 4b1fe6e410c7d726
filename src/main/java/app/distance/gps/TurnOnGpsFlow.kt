/*
 * Serves as the body of a callbackFlow that asks the user to turn on GPS. invoke logs a show
 * event, attaches a GpsOpenCallback to the GpsOpenDialog from emptyStateProvider, shows the
 * dialog, then suspends until the channel closes. The callback sends false on save or close. On a
 * pick result it launches the settings flow in the same producer scope, where GpsSwitchCollector
 * sends the actual provider state and dismisses the dialog. Every handler goes through
 * oneClickWrapper.oneClick.
 */
package app.distance.gps

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import common.Analytics
import dialog.GpsOpenDialog
import dialog.GpsOpenListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import launcher.launchAppSettingsFlow

internal class TurnOnGpsFlow(
    private val activity: AddDistanceActivity
) : suspend (ProducerScope<Boolean>) -> Unit {

    internal class GpsOpenCallback(
        private val collector: ProducerScope<Boolean>,
        private val activity: AddDistanceActivity
    ) : GpsOpenListener {

        override fun onSave() {
            activity.oneClickWrapper.oneClick({
                collector.trySend(false)
            }, false)
        }

        override fun onClose() {
            activity.oneClickWrapper.oneClick({
                collector.trySend(false)
            }, false)
        }

        override fun onPickResult(intent: Intent) {
            activity.oneClickWrapper.oneClick({
                // The settings flow is launched in the producer scope, so it is cancelled together
                // with this flow and its results land in the same channel.
                val locationManager =
                    activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                Analytics.logEvent("distance_gpsopen_click", null)
                // Re-check the GPS switch after returning from the settings screen
                activity.activityManager.launchAppSettingsFlow(
                    intent = intent,
                    permissionGranted = { activity.jumpGPS(locationManager) }
                ).onEach(
                    GpsSwitchCollector(
                        locationManager,
                        collector,
                        activity
                    )
                ).launchIn(collector)
            }, false)
        }
    }

    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        val callback = GpsOpenCallback(scope, activity)
        Analytics.logEvent("distance_gpsopen_show", null)
        // The cast throws if the provider holds anything other than a GpsOpenDialog.
        val fragment = activity.emptyStateProvider.value as GpsOpenDialog
        fragment.listener = callback
        fragment.show(activity.supportFragmentManager)
        // Without awaitClose the block would return while the channel is open, and callbackFlow
        // fails in that case. The empty block means nothing is cleaned up on close.
        scope.awaitClose {}
    }
}
