/*
 * Logs a fixed back-from-preview message through AppLogger and does nothing else.
 */
package app.activity.coroutines

import logging.AppLogger

class FinishEventBackLog {
    fun receiveFirst() {
        val message = "back from preview(NavigateUpOrBackPress)"
        AppLogger.log(message)
    }
}
