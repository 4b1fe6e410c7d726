package app.debug

import app.exception.UserIDNotExistException
import app.util.AppLogger

/**
 * Logs a fixed message and ignores the exception's contents.
 */
val NullUserIdLogger = {
    exception: UserIDNotExistException ->
    AppLogger.log("UserID is null")
}
