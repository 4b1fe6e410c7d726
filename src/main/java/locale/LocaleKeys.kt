package locale

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import language.LanguageManager

/**
 * The language chosen in the language sheet (null: follow the system), the same choice LanguageManager
 * keeps and saves under "ps_lc".
 */
object LocaleKeys {
    var currentLanguage: AppLanguage?
        get() = LanguageManager.selected
        set(value) {
            LanguageManager.selected = value
        }

    var selectedLanguage: AppLanguage?
        get() = currentLanguage
        set(value) {
            currentLanguage = value
        }

    /** Applies the chosen language as the app's locale; with none chosen the system's languages apply. */
    @JvmStatic
    fun applyLanguage(context: Context) {
        AppCompatDelegate.setApplicationLocales(
            LocaleListCompat.forLanguageTags(currentLanguage?.languageTag ?: "")
        )
    }
}
