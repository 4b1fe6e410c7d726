/*
 * Resolves one permission name per PermissionType, the value checkPermission passes to
 * checkSelfPermission; unlike PermissionNamesSupplier, LOCATION_COARSE always gives the coarse
 * name and LOCATION_FINE always the fine name, with no SDK or HarmonyOS branch.
 */
package app.vivo

import android.Manifest
import android.os.Build

class SinglePermissionNameSupplier(
    private val permissionType: PermissionType
) : () -> String {
    /**
     * The when has no else, so a new enum constant must get a branch here as well.
     */
    override fun invoke(): String = when (permissionType) {
        PermissionType.BLUETOOTH -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Manifest.permission.BLUETOOTH_CONNECT else Manifest.permission.BLUETOOTH
        PermissionType.GPS -> Manifest.permission.ACCESS_FINE_LOCATION
        PermissionType.LOCATION_COARSE -> Manifest.permission.ACCESS_COARSE_LOCATION
        PermissionType.LOCATION_FINE -> Manifest.permission.ACCESS_FINE_LOCATION
        PermissionType.PHOTO_READ -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        PermissionType.BACKGROUND_LOCATION -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.ACCESS_BACKGROUND_LOCATION else Manifest.permission.ACCESS_FINE_LOCATION
    }
}
