/*
 * Handles a missing user id by logging a fixed error line. The exception itself is not logged.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.exception.UserIDNotExistException
import logging.AppLogger

object EmptyUserIdNotifier : (UserIDNotExistException) -> Unit {
    override fun invoke(exception: UserIDNotExistException) {
        AppLogger.error("UserID 为空")
    }
}
