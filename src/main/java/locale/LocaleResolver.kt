package locale

import android.content.Context
import language.AppLanguage

/** The app language shown to the user, from the context's configuration. */
object LocaleResolver {
    @JvmStatic
    fun currentLanguage(context: Context): AppLanguage =
        AppLanguage.of(context.resources.configuration.locales[0])
}

/** The language settings screen's name for the app language. */
typealias AppLanguage = language.AppLanguage
