/*
 * Reads a localized string by resource id and never returns null.
 */
package app.widget.domain

import android.content.Context
import app.widget.LocaleKeys

class StringPrefReader(private val context: Context) {
    fun getStringPref(resId: Int, default: String): String {
        // Any exception yields null, and orEmpty turns that into "", not into the default.
        val value = runCatching { LocaleKeys.localized(context).getString(resId, default) }.getOrNull()
        return value.orEmpty()
    }
}
