package app.widget

import android.content.Context
import android.content.res.Configuration
import localization.LocaleUtils

/** Strings in the language the app shows (the locale of the context's resources). */
object LocaleKeys {
    @JvmStatic
    fun localized(context: Context): Context {
        val config = Configuration(context.resources.configuration)
        config.setLocale(LocaleUtils.getLocale(context))
        return context.createConfigurationContext(config)
    }
}
