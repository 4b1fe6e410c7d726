/*
 * Handles a chosen rating: stores it in preferences, opens the feedback screen in "rate" mode with
 * it, then sets the view model's rating-shown state to false.
 */
package app.activity.coroutines

import fendedor.ios.widget.topwidgets.FeedbackActivity
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2

class RatingFeedbackHandler(
    private val activity: MainActivity2,
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        val rating = (value as Number).toInt()
        activity.preferences.prefs.putInt("v1_usp_rs", rating, false)
        FeedbackActivity.Launcher.start(activity, "rate", rating)
        activity.mainViewModel.setRatingShown(false)
    }
}
