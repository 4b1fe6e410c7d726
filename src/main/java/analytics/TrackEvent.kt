package analytics

/** Logs [event] with [value] through [Analytics]. */
fun trackEvent(event: String, value: String?) = Analytics.logEvent(event, value)
