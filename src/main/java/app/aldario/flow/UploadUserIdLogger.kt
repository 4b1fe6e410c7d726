/*
 * Logs a fixed error message for a missing user id and does not read the exception. The companion
 * keeps one shared instance.
 */
package app.aldario.flow

import logging.AppLogger
import app.exception.UserIDNotExistException

class UploadUserIdLogger : Function1<UserIDNotExistException, Unit> {

    override fun invoke(it: UserIDNotExistException) {
        AppLogger.logError("UserID 为空")
    }

    companion object {
        val instance: UploadUserIdLogger = UploadUserIdLogger()
    }
}
