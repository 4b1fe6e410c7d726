package com.google.android.gms.ads.identifier

import android.content.Context
import java.io.IOException

/**
 * Stand-in for play-services-ads-identifier (not on Maven Central): only the members FriendRepo
 * calls. There is no Google Play services here, so asking for the advertising id fails as it does on
 * a device without them; FriendRepo then falls back on its other ids or gives up.
 */
object AdvertisingIdClient {
    @JvmStatic
    @Throws(IOException::class)
    fun getAdvertisingIdInfo(context: Context): Info = throw IOException("Google Play services not available")

    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)
}
