package la

import analytics.Analytics

/** Logs an analytics event with its value (the source or group it is counted under). */
fun logEvent(event: String, value: String) {
    Analytics.logEvent(event, value)
}

/** The paywall's event tracker; the paywall sends its events through [logEvent]. */
class EventTracker
