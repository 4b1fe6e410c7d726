package tracking

import analytics.Analytics
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Logs a page view each time a tracked page comes to the front. */
object PageTracker {
    fun <T> attach(page: T) where T : TrackedPage, T : LifecycleOwner {
        page.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                Analytics.logEvent("page_view", page.pageName)
            }
        })
    }
}
