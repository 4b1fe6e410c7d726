/*
 * Maps a PermissionType to the full array of Android permission names to request, choosing by SDK
 * level and, for LOCATION_FINE, by a HarmonyOS 3.0.0 check; PermissionType.permissions runs it
 * once per constant through lazy.
 */
package app.vivo

import android.Manifest
import android.os.Build

class PermissionNamesSupplier(
    private val permissionType: PermissionType
) : () -> Array<String> {
    override fun invoke(): Array<String> {
        // True only when isHarmonyOs() holds and harmonyOsVersion() equals exactly "3.0.0"; any
        // other version string takes the default branches.
        val isHarmonyOs3 = isHarmonyOs() && harmonyOsVersion() == "3.0.0"
        // The when covers every constant with no else, so a new PermissionType fails to compile
        // until it gets a branch here.
        return when (permissionType) {
            PermissionType.BLUETOOTH -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(
                Manifest.permission.BLUETOOTH_CONNECT
            ) else arrayOf(
                Manifest.permission.BLUETOOTH
            )

            PermissionType.GPS -> arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            // The comparison is strict: API 29 (Q) still returns coarse plus fine, while API 30
            // and up return coarse alone.
            PermissionType.LOCATION_COARSE -> if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) else arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )

            PermissionType.LOCATION_FINE -> if (isHarmonyOs3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) else arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )

            PermissionType.PHOTO_READ -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES
            ) else arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

            PermissionType.BACKGROUND_LOCATION -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) else arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }
}
