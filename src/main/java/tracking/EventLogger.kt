package tracking

import analytics.Analytics

/** Logs an analytics event through [Analytics]. */
object EventLogger {
    fun log(event: String, value: String?) = Analytics.logEvent(event, value)
}
