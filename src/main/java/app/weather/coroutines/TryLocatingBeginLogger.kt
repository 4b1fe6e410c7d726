/*
 * Writes one debug line, under the tryLocating tag, marking the start of the permission flow.
 */
package app.weather.coroutines

import logging.AppLogger as AppLog

fun tryLocatingBeginLogger() {
    AppLog.tag("tryLocating")
    AppLog.debug("begin permission flow")
}
