package permission

import android.Manifest

/** A runtime permission the editors ask for. */
enum class Permission(val manifestName: String) {
    LOCATION_COARSE(Manifest.permission.ACCESS_COARSE_LOCATION),
}
