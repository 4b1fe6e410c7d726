/*
 * Builds one flow of locations from whichever providers are enabled and permitted. A flow running
 * emitNullAfterDelay is always included. GPS and network callbackFlows are added depending on the
 * accuracy mode, the granted permissions and the provider state. All sources are merged and
 * collected concurrently, and repeated equal values are dropped.
 */
package app.widget.domain

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge

class LocationSource(private val context: Context) {
    /**
     * With highAccuracy, GPS (which also needs fine permission) and network are both candidates;
     * without it, only network is. Both modes require coarse permission.
     */
    fun locationFlow(highAccuracy: Boolean): Flow<Location?> {
        val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Kept in the list unconditionally, so the merged flow has a source even with no
        // permission or no enabled provider.
        val emptyChannel = flow { emitNullAfterDelay() }
        val allChannels = mutableListOf<Flow<Location?>>(emptyChannel)
        if (highAccuracy) {
            val permission = Manifest.permission.ACCESS_COARSE_LOCATION
            val permissionLevel = context.checkSelfPermission(permission)
            val coarserPermission = permissionLevel == PackageManager.PERMISSION_GRANTED
            if (coarserPermission) {
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ) {
                    // Before API 23 there are no runtime permissions, so fine location counts as
                    // granted; the short-circuit also skips checkSelfPermission there.
                    val hasFinePermission =
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                                    context.checkSelfPermission(
                                            Manifest.permission.ACCESS_FINE_LOCATION
                                    ) == PackageManager.PERMISSION_GRANTED
                    if (hasFinePermission) {
                        // callbackFlow is cold, so fetchLocation runs in a fresh ProducerScope on
                        // each collection of the result.
                        val gpsFetcher: suspend ProducerScope<Location?>.() -> Unit =
                            { fetchLocation(locationManager, LocationManager.GPS_PROVIDER) }
                        val gpsFlow = callbackFlow(gpsFetcher)
                        allChannels += gpsFlow
                    }
                }
                // Checked independently of GPS, so when both providers qualify, both flows feed
                // the merge.
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    val networkFetcher: suspend ProducerScope<Location?>.() -> Unit =
                        { fetchLocation(locationManager, LocationManager.NETWORK_PROVIDER) }
                    val networkFlow = callbackFlow(networkFetcher)
                    allChannels += networkFlow
                }
            }
        } else {
            val permission = Manifest.permission.ACCESS_COARSE_LOCATION
            val permissionLevel = context.checkSelfPermission(permission)
            val coarserPermission = permissionLevel == PackageManager.PERMISSION_GRANTED
            // Network is the only provider in this mode, and it needs both coarse permission and
            // the provider to be enabled.
            if (coarserPermission &&
                            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            ) {
                val networkFetcher: suspend ProducerScope<Location?>.() -> Unit =
                    { fetchLocation(locationManager, LocationManager.NETWORK_PROVIDER) }
                val networkFlow = callbackFlow(networkFetcher)
                allChannels += networkFlow
            }
        }
        // distinctUntilChanged suppresses an emission equal to the previous one, for example a
        // second null in a row, even when it comes from a different provider.
        return allChannels.merge().distinctUntilChanged()
    }
}
