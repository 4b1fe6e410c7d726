package app.language

import android.content.Context
import language.Language
import java.util.Locale

/**
 * The app language of this context's resources: the entry whose language (and country, where the
 * entry names one) matches the configuration's first locale, or English.
 */
fun Context.getLanguageName(): Language {
    val locale = resources.configuration.locales[0]
    return Language.entries.firstOrNull {
        it.languageCode == locale.language && it.countryCode.isNotEmpty() && it.countryCode == locale.country
    } ?: Language.entries.firstOrNull { it.languageCode == locale.language && it.countryCode.isEmpty() }
    ?: Language.EN
}

fun Language.toLocale(): Locale = locale
