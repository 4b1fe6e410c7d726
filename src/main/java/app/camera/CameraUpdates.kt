/*
 * Keeps a shared, assignable camera-update delegate together with static helpers. The index and
 * range checks throw descriptive exceptions for list access. newLatLng and panTo turn a LatLng
 * into a MapViewModel by asking that delegate. The delegate must be assigned before either factory
 * is called. The instance side only implements ConfigProvider.zza.
 */
package app.camera

import C.IntConcat
import J.IntPairConcat
import S.MapViewModel
import Y8.CameraUpdateDelegate
import Z8.RuntimeRemoteException
import android.os.RemoteException
import b9.ConfigProvider
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzna
import com.google.android.gms.maps.model.LatLng

class CameraUpdates : ConfigProvider {

    /**
     * Returns the Int conversion of zzna.zzc(), boxed as Any.
     */
    override fun zza(): Any = zzna.zzc().toInt()

    companion object {
        // Starts null, and both factories read it fresh on every call, so assigning it later takes
        // effect at once.
        @JvmField
        var delegate: CameraUpdateDelegate? = null

        @JvmStatic
        fun checkIndex(index: Int, list: List<*>) {
            val size = list.size
            // Valid indices are 0 until size, so an empty list rejects every index; for example,
            // index 3 on a 3-element list throws.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    IntPairConcat.concat(index, size, "Index ", " is out of bounds. The list has ", " elements.")
                )
            }
        }

        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int, list: List<*>) {
            val size = list.size
            // The order check runs before the bounds checks, so (5, 2) on a 1-element list reports
            // out-of-order indices rather than an out-of-bounds index.
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(
                    IntPairConcat.concat(
                        fromIndex, toIndex, "Indices are out of order. fromIndex (",
                        ") is greater than toIndex (", ")."
                    )
                )
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException(IntConcat.concat(fromIndex, "fromIndex (", ") is less than 0."))
            }
            // toIndex is exclusive, so toIndex equal to size passes, and fromIndex equal to
            // toIndex describes an empty range.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        @JvmStatic
        fun newLatLng(latLng: LatLng): MapViewModel {
            try {
                // A null delegate fails here with the "not initialized" message before any remote
                // call is made.
                val factory = Preconditions.checkNotNull(delegate, "CameraUpdateFactory is not initialized")
                val wrapper = factory.newLatLng(latLng)
                return MapViewModel(wrapper)
            } catch (e: RemoteException) {
                // RemoteException from the delegate is rethrown wrapped in RuntimeRemoteException,
                // and panTo does the same.
                throw RuntimeRemoteException(e)
            }
        }

        @JvmStatic
        fun panTo(latLng: LatLng): MapViewModel {
            try {
                val factory = Preconditions.checkNotNull(delegate, "CameraUpdateFactory is not initialized")
                val wrapper = factory.panTo(latLng)
                return MapViewModel(wrapper)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }
}
