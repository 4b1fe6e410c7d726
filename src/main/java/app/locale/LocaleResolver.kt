package app.locale

import android.content.Context
import java.util.Locale
import language.AppLanguage

/**
 * Maps a locale to the app language it is shown in (English for untranslated languages).
 */
object LocaleResolver {
    @JvmStatic
    fun resolve(locale: Locale): AppLanguage = AppLanguage.of(locale)

    @JvmStatic
    fun current(context: Context): AppLanguage = resolve(LocaleProvider.currentLocale(context) ?: Locale.getDefault())
}
