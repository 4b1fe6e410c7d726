/*
 * Opens the feedback screen from the main activity in "ask" mode, with a rating of zero.
 */
package app.activity.coroutines

import fendedor.ios.widget.topwidgets.FeedbackActivity
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2

class AskFeedbackAction(private val activity: MainActivity2) : () -> Unit {
    override operator fun invoke() = FeedbackActivity.Launcher.start(activity, "ask", 0)
}
