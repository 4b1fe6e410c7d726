/*
 * Logs each activity lifecycle transition as the activity's simple class name followed by the
 * callback name. Each of the seven callbacks does the same two steps: it applies the "Lifecycle"
 * tag, then writes one line. The tag is reapplied before every message rather than set once. The
 * class only reports events after an Application registers it through
 * registerActivityLifecycleCallbacks.
 */
package fendedor.ios.widget.topwidgets.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.AppLogger as Logger

class LifecycleLogCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        Logger.tag("Lifecycle")
        Logger.log("${activity.javaClass.simpleName} onActivityCreated")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.tag("Lifecycle")
        Logger.log("${activity.javaClass.simpleName} onActivityDestroyed")
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.tag("Lifecycle")
        Logger.log("${activity.javaClass.simpleName} onActivityPaused")
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.tag("Lifecycle")
        Logger.log("${activity.javaClass.simpleName} onActivityResumed")
    }

    /**
     * The outState bundle is neither read nor written; only the event is logged.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.tag("Lifecycle")
        Logger.log("${activity.javaClass.simpleName} onActivitySaveInstanceState")
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.tag("Lifecycle")
        Logger.log("${activity.javaClass.simpleName} onActivityStarted")
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.tag("Lifecycle")
        Logger.log("${activity.javaClass.simpleName} onActivityStopped")
    }
}
