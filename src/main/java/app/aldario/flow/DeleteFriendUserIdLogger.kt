/*
 * Logs a fixed error message for a missing user id and ignores the exception itself. The companion
 * holds one shared instance.
 */
package app.aldario.flow

import logging.AppLogger
import app.exception.UserIDNotExistException

class DeleteFriendUserIdLogger : Function1<UserIDNotExistException, Unit> {

    override fun invoke(it: UserIDNotExistException) {
        AppLogger.logError("UserID 为空")
    }

    companion object {
        val instance: DeleteFriendUserIdLogger = DeleteFriendUserIdLogger()
    }
}
