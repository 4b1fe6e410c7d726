package app.settings.ui

import android.content.Context
import language.AppLanguage
import language.LanguageManager

/** Language wheel of the settings (SettingActivity): the chosen language is saved and applied. */
class PickerSelectionListener(private val activity: Context) : (AppLanguage) -> Unit {
    override fun invoke(language: AppLanguage) {
        LanguageManager.select(activity, language)
    }
}
