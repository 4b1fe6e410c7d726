/*
 * Function object that logs a fixed error message when given a UserIDNotExistException.
 */
package app.widget.domain

import app.exception.UserIDNotExistException
import logging.AppLogger

object SyncErrorLogger : (UserIDNotExistException) -> Unit {
    override fun invoke(it: UserIDNotExistException) {
        AppLogger.error("syncWidgetInfo error, userId not exist")
    }
}
