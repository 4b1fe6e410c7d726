/*
 * Streams location fixes from one provider into a producer channel. A cached last-known fix is
 * sent at once, and the producer then only waits to be closed. Otherwise a listener is registered
 * for live updates on the main looper and passes each fix on. If registration throws, null is sent
 * and the channel is closed with that error.
 */
package app.widget.domain

import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.location.LocationListenerCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.location.LocationRequestCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import logging.AppLogger

suspend fun ProducerScope<Location?>.fetchLocation(
    manager: LocationManager,
    provider: String
) {
    val listener = object : LocationListenerCompat {

        override fun onFlushComplete(requestCode: Int) = Unit

        override fun onProviderEnabled(provider: String) = Unit
        override fun onProviderDisabled(provider: String) = Unit

        // —— 单条 ——
        override fun onLocationChanged(location: Location) {
            AppLogger.d("onLocationChanged: ${location.latitude}, ${location.longitude}")
            // trySend does not suspend inside this plain callback; its failed result is discarded,
            // so a fix is lost if the channel is full or closed.
            trySend(location)
        }

        // —— 列表 ——
        override fun onLocationChanged(locations: List<Location>) {
            for (location in locations) {
                AppLogger.d("onLocationChanged: ${location.latitude}, ${location.longitude}")
                onLocationChanged(location)
            }
        }

        override fun onStatusChanged(
            provider: String, status: Int, extras: Bundle?
        ) = Unit
    }

    // 先尝试拿缓存
    val last = runCatching { manager.getLastKnownLocation(provider) }.getOrNull()
    if (last != null) {
        AppLogger.d("onLocationChanged: ${last.latitude}, ${last.longitude}")
        send(last)
        // No listener was registered on this path, so nothing needs removing; the cached fix stays
        // the only value.
        awaitClose()
        return
    }

    // 再申请持续的位置更新
    val requestError: Throwable? = runCatching {
        val minInterval = 1_000L
        val maxUpdates = Int.MAX_VALUE
        val duration = Long.MAX_VALUE
        // Asks for fixes every 1,000 ms and 100 m apart, with no end time or update cap.
        val request = LocationRequestCompat.Builder(minInterval)
            .setQuality(102)
            .setDurationMillis(duration)
            .setMaxUpdates(maxUpdates)
            .setMinUpdateIntervalMillis(minInterval)
            .setMinUpdateDistanceMeters(100f)
            .build()
        val looper = Looper.getMainLooper()
        LocationManagerCompat.requestLocationUpdates(manager, provider, request, listener, looper)
    }.exceptionOrNull()

    if (requestError != null) {
        AppLogger.e("requestLocationUpdates failed: ${requestError.message}")
        send(null)
        close(requestError)
    }

    awaitClose { manager.removeUpdates(listener) } // 防泄漏
}
