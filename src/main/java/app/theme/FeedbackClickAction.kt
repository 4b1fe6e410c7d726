/*
 * Opens the feedback activity, passing "theme" and 0, then logs the feedback-click analytics event
 * without parameters.
 */
package app.theme

import android.content.Context
import fendedor.ios.widget.topwidgets.FeedbackActivity
import analytics.Analytics

class FeedbackClickAction(
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        FeedbackActivity.Launcher.start(context, "theme", 0)
        Analytics.logEvent("home_feedback_click", null)
    }
}
