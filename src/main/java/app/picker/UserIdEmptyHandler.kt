/*
 * A stateless callback for catchUserIDNotExist that logs that the user ID is empty.
 */
package app.picker

import app.exception.UserIDNotExistException
import logging.AppLogger

object UserIdEmptyHandler : (UserIDNotExistException) -> Unit {
    override fun invoke(it: UserIDNotExistException) {
        AppLogger.log("UserID 为空")
    }
}
