/*
 * Logs each lifecycle event that the locating flow receives, under the tryLocating tag.
 */
package app.weather.coroutines

import androidx.lifecycle.Lifecycle
import logging.AppLogger as AppLog

fun tryLocatingEventLogger(lifecycleEvent: Lifecycle.Event) {
    AppLog.tag("tryLocating")
    AppLog.debug("eventFlow: $lifecycleEvent")
}
