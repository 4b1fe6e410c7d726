/*
 * Builds the string parameters for weather requests from locale and build information.
 */
package app.weather

import android.content.Context
import android.os.Build
import app.locale.LocaleProvider
import app.locale.LocaleResolver
import java.util.Locale

fun Context.commonParams(): Map<String, String> {
    val locale = LocaleProvider.currentLocale(this)
    val default = Locale.getDefault()
    // lang uses the app's locale and throws if that is null; lang_os and country use the system
    // default.
    return mapOf(
        "lang" to LocaleResolver.resolve(locale!!).name.lowercase(),
        "lang_os" to default.language.lowercase(),
        "app_version" to "1.3.5",
        "os" to Build.VERSION.RELEASE,
        "brand" to Build.BRAND,
        "device" to Build.MODEL,
        "country" to default.country.lowercase()
    )
}
