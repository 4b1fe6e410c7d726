package tracking

import analytics.Analytics
import android.app.Activity

/** Reports that a screen was shown. */
object ActivityTracker {
    fun track(activity: Activity) = Analytics.logEvent("screen_show", activity.javaClass.simpleName)
}
