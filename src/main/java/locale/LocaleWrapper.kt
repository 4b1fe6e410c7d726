package locale

import android.content.Context

/**
 * The base screens' and services' name for [LocaleKeys.applyLocale]: [context] with the language
 * chosen in the language sheet (with none chosen, [context] itself).
 */
object LocaleWrapper {
    @JvmStatic
    fun wrap(context: Context): Context = LocaleKeys.applyLocale(context)

    /** The language tag the app shows: the one chosen in the language sheet, else the context's locale. */
    @JvmStatic
    fun getLanguage(context: Context): String =
        LocaleKeys.currentLanguage?.languageTag ?: context.resources.configuration.locales[0].toLanguageTag()
}
