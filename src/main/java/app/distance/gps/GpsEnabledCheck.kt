/*
 * Wraps a LocationManager as a no-argument predicate that reports whether the GPS provider is
 * currently enabled.
 */
package app.distance.gps

import android.location.LocationManager

/**
 * 检查GPS是否已启用
 */
class GpsEnabledCheck(
    private val locationManager: LocationManager
) : () -> Boolean {
    override fun invoke(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
