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

    /** [context] with the chosen language as its locale; with none chosen, [context] itself. */
    @JvmStatic
    fun applyLocale(context: Context): Context {
        val tag = currentLanguage?.languageTag ?: return context
        val config = android.content.res.Configuration(context.resources.configuration)
        config.setLocale(java.util.Locale.forLanguageTag(tag))
        return context.createConfigurationContext(config)
    }
}
