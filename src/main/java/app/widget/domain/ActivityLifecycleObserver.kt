/*
 * Forwards activity creation and start to CacheClearTrigger so its one-time cache clear runs when
 * any activity appears; the other callbacks do nothing.
 */
package app.widget.domain

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleObserver(
    private val cacheClearer: CacheClearTrigger
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        cacheClearer.clearCacheOnce()
    }

    /**
     * Also called on start, since clearCacheOnce checks its stored marker and skips after the
     * first run.
     */
    override fun onActivityStarted(activity: Activity) {
        cacheClearer.clearCacheOnce()
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
