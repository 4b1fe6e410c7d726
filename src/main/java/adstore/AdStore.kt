package adstore

import ad.full.FullAdManager

/** The splash's full-screen ad, kept from its load on the loading screen until it is shown. */
object AdStore {
    @JvmStatic
    @Volatile
    var fullAdManager: FullAdManager? = null
}
