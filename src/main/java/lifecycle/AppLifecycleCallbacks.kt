package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.AppLogger

/**
 * Counts started activities, so the app knows whether it is in the foreground.
 */
class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
        if (startedCount == 0) {
            AppLogger.tag("AppLifecycle")
            AppLogger.log("app in background")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @Volatile
        @JvmStatic
        var startedCount: Int = 0
            private set

        @JvmStatic
        val isForeground: Boolean get() = startedCount > 0
    }
}
