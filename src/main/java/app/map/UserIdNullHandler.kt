/*
 * Logs a fixed message when invoked and ignores the exception's details.
 */
package app.map

import app.exception.UserIDNotExistException
import logging.AppLogger

object UserIdNullHandler: Function1<UserIDNotExistException, Unit> {
    override fun invoke(p1: UserIDNotExistException) {
        AppLogger.log("UserID is null")
    }
}
