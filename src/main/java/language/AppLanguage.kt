package language

import java.util.Locale

/**
 * The languages the app is translated into, with the BCP 47 tag of each (ID is Indonesian, whose
 * legacy Android code is "in"; ES_419 is Latin American Spanish) and its name in that language.
 */
enum class AppLanguage(val languageTag: String, val displayName: String) {
    EN("en", "English"),
    BN("bn-BD", "বাংলা"),
    DE("de", "Deutsch"),
    ES("es", "Español"),
    ES_419("es-419", "Español (Latinoamérica)"),
    FR("fr", "Français"),
    FIL("fil", "Filipino"),
    HI("hi", "हिन्दी"),
    ID("in", "Bahasa Indonesia"),
    IT("it", "Italiano"),
    KK("kk", "Қазақ тілі"),
    MS("ms", "Bahasa Melayu"),
    PT_BR("pt-BR", "Português (Brasil)"),
    RU("ru", "Русский"),
    TR("tr", "Türkçe"),
    UK("uk", "Українська");

    val locale: Locale get() = Locale.forLanguageTag(languageTag)

    companion object {
        /** The app language of [locale]: by language, Brazilian and Latin American variants apart; else EN. */
        @JvmStatic
        fun of(locale: Locale): AppLanguage {
            val language = locale.language.let { if (it == "id") "in" else it }
            return when {
                language == "pt" -> if (locale.country == "BR") PT_BR else EN
                language == "es" -> if (locale.country.isNotEmpty() && locale.country != "ES") ES_419 else ES
                else -> entries.firstOrNull { it.locale.language == language } ?: EN
            }
        }
    }
}
