/*
 * Logs an analytics event whose value joins two strings with a separator.
 */
package tracking

import analytics.Analytics

object EventTracker {
    /**
     * Joins as first, separator, second: "home", "_", "tap" logs the value "home_tap".
     */
    fun logJoined(first: String, separator: String, second: String, event: String) =
        Analytics.logEvent(event, first + separator + second)
}
