/*
 * Records home_settings_click with no parameter, then invokes the wrapped callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import analytics.Analytics

internal class SettingsClickListener(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        Analytics.log("home_settings_click", null)
        callback.invoke()
    }
}
