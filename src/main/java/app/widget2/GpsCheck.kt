/*
 * Checks through Play services whether device location can be used, returning true when GPS or
 * network location is usable. On a resolvable RESOLUTION_REQUIRED failure, it starts the system
 * dialog from this Activity and still returns false. The user's answer comes back through the
 * Activity's result callback under request code 1, not here.
 */
package app.widget2

import android.app.Activity
import android.os.Build
import logging.AppLogger
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import kotlin.time.Duration.Companion.minutes

suspend fun Activity.resolveLocationSettings(): Boolean {
    AppLogger.trace("checkGPSStatus")
    // Below API 28 the check asks for high accuracy, and newer versions ask only for balanced
    // power accuracy.
    val priority = if (Build.VERSION.SDK_INT < 28) {
        Priority.PRIORITY_HIGH_ACCURACY
    } else {
        Priority.PRIORITY_BALANCED_POWER_ACCURACY
    }
    // The one-minute interval is 60000 ms. It only shapes the settings check, since no location
    // updates are requested here.
    val locationRequest = LocationRequest.Builder(1.minutes.inWholeMilliseconds).apply {
        setPriority(priority)
    }.build()
    val builder = LocationSettingsRequest.Builder()
    builder.addLocationRequest(locationRequest)
    builder.setAlwaysShow(false)
    builder.setNeedBle(false)
    val request = builder.build()
    val settingsClient = LocationServices.getSettingsClient(this)
    // Cancellation is rethrown so that runCatching does not turn a cancelled coroutine into false.
    return runCatching {
        val response = settingsClient.checkLocationSettings(request).await()
        val states = response.locationSettingsStates
        states != null && (states.isGpsUsable || states.isNetworkLocationUsable)
    }.onFailure { exception ->
        if (exception is CancellationException) throw exception
        // Ask the user to turn on location when the settings can be resolved
        if (exception is ResolvableApiException) {
            val status = exception.status
            if (status.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                val pendingIntent = status.resolution
                if (pendingIntent != null) {
                    startIntentSenderForResult(pendingIntent.intentSender, 1, null, 0, 0, 0)
                }
            }
        }
    }.getOrElse { false }
}
