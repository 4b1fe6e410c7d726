/*
 * Handles a throttled click that asks for a language change. It first clears the checked flag,
 * logs an analytics event and sends `ChangeLanguage`. It then launches a coroutine that sets the
 * flag back to true after `delayMillis`.
 */
package app.settings.ui

import analytics.Analytics
import fendedor.ios.widget.topwidgets.ui.activity.setting.SettingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LanguageClickAction(
    private val enabled: Boolean,
    private val setChecked: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val onLanguageChange: (SettingViewModel.Action) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // `enabled` is captured when the action is built, so a click on an action built while
        // disabled does nothing.
        if (enabled) {
            setChecked(false)
            Analytics.logEvent("settings_language_click", null)
            onLanguageChange(SettingViewModel.Action.ChangeLanguage)
            val observer = ThrottleFirstClickDelay(delayMillis, setChecked)
            scope.launch { observer.run() }
        }
    }
}
