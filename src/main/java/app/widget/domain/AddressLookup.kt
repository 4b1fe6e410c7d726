/*
 * Suspends until reverse geocoding yields the first Address for a coordinate, or null; API 33 and
 * later resume from GeocodeCallback, older versions from the blocking call.
 */
package app.widget.domain

import android.location.Address
import android.location.Geocoder
import android.location.Geocoder.GeocodeListener
import android.os.Build
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun Geocoder.addressLookup(latitude: Double, longitude: Double): Address? {
    return suspendCancellableCoroutine { cont ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Returns at once and the coroutine resumes later in GeocodeCallback, with at most one
            // result requested.
            getFromLocation(
                latitude,
                longitude,
                 1,
                GeocodeCallback(cont)
            )
        } else {
            // Runs synchronously on the current thread; a null list and an empty list both give
            // null.
            val address: Address? = getFromLocation(
                latitude,
                longitude,
                1
            )?.firstOrNull()
            cont.resume(address)

        }

    }
}

private class GeocodeCallback(private val continuation: CancellableContinuation<Address?>) : GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        val address: Address? = addresses.firstOrNull()
        continuation.resume(address)
    }

    override fun onError(errorMessage: String?) {
        // An error resumes with null, the same result as finding no address.
        continuation.resume(null)
    }
}
