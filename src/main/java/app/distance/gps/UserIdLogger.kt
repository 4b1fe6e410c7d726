/*
 * Logs a fixed message for each UserIDNotExistException, and the exception itself is not passed
 * on.
 */
package app.distance.gps

import logging.AppLogger
import app.exception.UserIDNotExistException

object UserIdLogger {
    operator fun invoke(exception: UserIDNotExistException) {
        AppLogger.logMessage("UserID 为空")
    }
}
