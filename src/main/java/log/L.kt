package log

import logging.AppLogger

/** Short logging calls, through the app's [AppLogger]. */
object L {
    fun tag(tag: String) {
        AppLogger.tag(tag)
    }

    fun d(message: String) = AppLogger.d(message)

    fun i(message: String) = AppLogger.i(message)
}
