package tracker

import analytics.Analytics
import android.app.Activity

/** Reports that a screen was shown. */
object ActivityTracker {
    fun attach(activity: Activity) = Analytics.logEvent("screen_show", activity.javaClass.simpleName)
}
