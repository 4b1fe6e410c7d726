/*
 * Starts the feedback activity with the "home" page value, then logs a home_feedback_click event
 * that carries no value.
 */
package app.theme

import android.content.Context
import fendedor.ios.widget.topwidgets.FeedbackActivity
import analytics.Analytics

internal class OpenFeedbackAction(
    private val context: Context
) {
    fun run() {
        FeedbackActivity.Launcher.start(context, PAGE, 0)
        Analytics.log("home_feedback_click", null)
    }

    private companion object {
        const val PAGE = "home"
    }
}
