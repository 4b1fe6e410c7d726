package manager

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference

/**
 * Knows the activity on top (the last one resumed) and how many are alive; fed by
 * ActivityTrackerCallbacks.
 */
class ActivityTracker(val context: Context) {
    private var top: WeakReference<Activity>? = null

    var aliveCount: Int = 0
        internal set

    val topActivity: Activity? get() = top?.get()

    internal fun onResumed(activity: Activity) {
        top = WeakReference(activity)
    }

    internal fun onDestroyed(activity: Activity) {
        if (top?.get() === activity) top = null
    }
}
