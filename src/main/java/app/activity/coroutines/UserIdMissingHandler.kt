/*
 * Callback for a missing user ID that only logs an error and returns.
 */
package app.activity.coroutines

import logging.AppLogger
import app.exception.UserIDNotExistException

object UserIdMissingHandler : Function1<UserIDNotExistException, Unit> {
    override fun invoke(it: UserIDNotExistException) {
        AppLogger.error("UserID 为空")
    }
}
