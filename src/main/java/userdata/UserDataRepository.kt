package userdata

import javax.inject.Inject

/**
 * The other version's user data (its account record on its own server, which this build has no
 * address for). The icon screens only ask it to refresh as they open; with no server that is a
 * plain stand-in which fetches nothing.
 */
class UserDataRepository @Inject constructor() {
    fun refresh() {
    }

    /** The server's record of the custom-icon setup having been opened; nothing to send here. */
    fun markIconSetupOpened() {
    }
}
