/*
 * Logs home_settings_click with a null parameter before running the wrapped callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import analytics.Analytics

internal class SettingsClickHandler(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        Analytics.log("home_settings_click", null)
        callback.invoke()
    }
}
