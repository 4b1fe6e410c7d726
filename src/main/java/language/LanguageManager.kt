package language

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import preferences.PreferenceStore

/**
 * The language the user chose in the settings (null: none chosen, the system's). The choice is
 * saved under "ps_lc" as the AppLanguage name and applied as the app's locale.
 */
object LanguageManager {
    const val KEY = "ps_lc"

    var selected: AppLanguage? = null

    /** Saves and applies [language]. */
    fun select(context: Context, language: AppLanguage) {
        selected = language
        PreferenceStore.getInstance(context).putString(KEY, language.name)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.languageTag))
    }
}
