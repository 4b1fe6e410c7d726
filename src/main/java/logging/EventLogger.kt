/*
 * Passes an event and its optional value to Analytics.
 */
package logging

import analytics.Analytics

object EventLogger {
    fun log(event: String, value: String?) = Analytics.logEvent(event, value)
}
