/*
 * Holds a lambda that logs a fixed message for UserIDNotExistException.
 */
package app.debug

import app.exception.UserIDNotExistException
import logging.AppLogger

val NullUserIdLogger = {
    exception: UserIDNotExistException ->
    AppLogger.log("UserID is null")
}
