package welcome

import android.content.Intent
import android.view.View
import analytics.Analytics
import fendedor.ios.widget.topwidgets.ui.activity.WelcomeActivity

/**
 * Continue on the welcome screen: the first launch is over ("v1_usp_fl" false, so later starts go
 * to the home), and the home opens, with the shared link's code when the app was opened from one.
 */
class ContinueClickListener(private val activity: WelcomeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        Analytics.logEvent("guide_welcome_continue", null)
        activity.preferenceStore.prefs.putBoolean("v1_usp_fl", false)
        val intent = Intent().setClassName(activity, HOME_ACTIVITY)
        activity.intent.getStringExtra("extra_deeplink")?.let { intent.putExtra("extra_deeplink", it) }
        activity.startActivity(intent)
        activity.finish()
    }

    companion object {
        /** The home (tabs Widgets / Themes / My). */
        const val HOME_ACTIVITY = "fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2"
    }
}
