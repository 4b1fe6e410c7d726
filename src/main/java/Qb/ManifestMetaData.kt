package Qb

import android.content.Context
import android.content.pm.PackageManager

/**
 * Reads an int switch from the application's manifest meta-data; prefix (may be null) goes before
 * the key. Missing values give the default.
 */
object ManifestMetaData {
    @JvmStatic
    fun getInt(context: Context, prefix: String?, key: String, defaultValue: Int): Int = runCatching {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        info.metaData?.getInt((prefix ?: "") + key, defaultValue) ?: defaultValue
    }.getOrDefault(defaultValue)
}
