package locale

import java.util.Locale

object LocaleParser {
    /** The locale of a language tag ("en", "pt-BR"). */
    fun parse(tag: String): Locale = Locale.forLanguageTag(tag)
}
