/*
 * Logs a fixed back-from-setup message; FinishEventFlatMap calls it after the Pending flow
 * completes.
 */
package app.activity.coroutines

import logging.AppLogger

class FinishEventThemeLog {
    fun run() {
        val message = "back from setup(ThemeDownloadSuccess)"
        AppLogger.log(message)
    }
}
