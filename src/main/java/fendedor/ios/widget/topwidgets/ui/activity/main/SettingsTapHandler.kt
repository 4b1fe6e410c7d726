/*
 * Each call logs home_settings_click with a null parameter, then runs the callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import analytics.Analytics

internal class SettingsTapHandler(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        Analytics.log("home_settings_click", null)
        callback.invoke()
    }
}
