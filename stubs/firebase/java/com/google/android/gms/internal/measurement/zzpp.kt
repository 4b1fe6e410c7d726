package com.google.android.gms.internal.measurement

/**
 * Stand-in for an internal flag holder of Firebase Analytics (measurement), which this build does not
 * have. Only the member app/ads/AdConfigSorter calls: the default it returns is "off".
 */
@Suppress("ClassName")
object zzpp {
    @JvmStatic
    fun zzc(): Any = false
}
