/*
 * Logs a feedback click and then opens `FeedbackActivity` through its launcher, passing "settings"
 * and 0.
 */
package app.settings.ui

import analytics.Analytics
import android.content.Context
import fendedor.ios.widget.topwidgets.FeedbackActivity

class OpenFeedbackAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        Analytics.logEvent("settings_feedback_click", null)
        FeedbackActivity.Launcher.start(context, "settings", 0)
    }
}
