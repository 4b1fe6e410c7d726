/*
 * Feeds ActivityTracker from the activity lifecycle. Create and destroy keep the alive count, and
 * resume sets the top activity. For example, two activities created and one destroyed leave
 * aliveCount at 1.
 */
package manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTrackerCallbacks(private val tracker: ActivityTracker) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        tracker.aliveCount++
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        tracker.onResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * If the destroyed activity was on top, topActivity stays null until another activity resumes.
     */
    override fun onActivityDestroyed(activity: Activity) {
        tracker.aliveCount--
        tracker.onDestroyed(activity)
    }
}
