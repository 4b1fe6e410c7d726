/*
 * A suspending callback that ignores its scope and logs one analytics event with a null parameter.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import analytics.Analytics
import kotlinx.coroutines.CoroutineScope

class ShortCutSettingsLogger : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Analytics.logEvent("shortcuts_settings_show", null)
    }
}
