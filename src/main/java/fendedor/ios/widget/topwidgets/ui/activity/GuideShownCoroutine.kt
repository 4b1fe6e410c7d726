/*
 * Logs the guide_welcome_show analytics event with no parameters; the scope argument is ignored.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import analytics.Analytics
import kotlinx.coroutines.CoroutineScope

class GuideShownCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Analytics.logEvent("guide_welcome_show", null)
    }
}
