package app.settings.ui

import fendedor.ios.widget.topwidgets.ui.activity.setting.SettingActivity
import language.AppLanguage
import language.LanguageManager

/** Language wheel of the settings: the chosen language is saved and applied. */
class PickerSelectionListener(private val activity: SettingActivity) : (AppLanguage) -> Unit {
    override fun invoke(language: AppLanguage) {
        LanguageManager.select(activity, language)
    }
}
