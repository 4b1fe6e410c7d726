package events

import analytics.Analytics

/** Tracks an action of a placement on a screen, as one analytics event whose value joins the two. */
object EventTracker {
    fun track(placement: String, separator: String, screen: String, action: String) {
        Analytics.logEvent(action, placement + separator + screen)
    }
}
