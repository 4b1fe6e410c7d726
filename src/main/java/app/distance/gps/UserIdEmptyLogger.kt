/*
 * Logs a fixed message for a missing user id and ignores the exception's details.
 */
package app.distance.gps

import app.exception.UserIDNotExistException
import logging.AppLogger

internal object UserIdEmptyLogger : (UserIDNotExistException) -> Unit {
    override fun invoke(e: UserIDNotExistException) {
        AppLogger.log("UserID 为空")
    }
}
