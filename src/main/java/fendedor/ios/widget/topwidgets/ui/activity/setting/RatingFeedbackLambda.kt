package fendedor.ios.widget.topwidgets.ui.activity.setting

import fendedor.ios.widget.topwidgets.FeedbackActivity

/**
 * Rate dialog, one to four stars: opens feedback tagged "settings" with the rating.
 */
class RatingFeedbackLambda(private val activity: SettingActivity) : (Int) -> Unit {
    override fun invoke(rating: Int) {
        FeedbackActivity.Launcher.start(activity, "settings", rating)
    }
}
