package userdata

/** The signed-in user's data, as the GIF editor receives it. */
class UserDataRepo {
    /** Whether the location permission was asked for once. */
    var locationRequested: Boolean = false
        private set

    fun markLocationRequested() {
        locationRequested = true
    }
}
