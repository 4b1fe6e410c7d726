package fendedor.ios.widget.topwidgets.ui.activity

import analytics.Analytics

class ShortCutSettingsLogger : suspend (zc.D_2) -> Unit {
    override suspend fun invoke(scope: zc.D_2) {
        // Sends the event with no parameters every time this block runs.
        Analytics.logEvent("shortcuts_settings_show", null)
    }
}
