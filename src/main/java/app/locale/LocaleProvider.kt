package app.locale

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale

/**
 * The app's current locale: the per-app language set through AppCompatDelegate, else the locale
 * of the context's configuration.
 */
object LocaleProvider {
    @JvmStatic
    fun currentLocale(context: Context): Locale? =
        AppCompatDelegate.getApplicationLocales()[0] ?: context.resources.configuration.locales[0]
}
