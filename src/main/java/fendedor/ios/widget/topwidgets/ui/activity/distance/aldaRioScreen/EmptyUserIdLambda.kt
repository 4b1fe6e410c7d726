/*
 * Callback for a missing user id that ignores the exception and logs a fixed error line.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.exception.UserIDNotExistException
import logging.AppLogger

object EmptyUserIdLambda : (UserIDNotExistException) -> Unit {
    override fun invoke(exception: UserIDNotExistException) {
        AppLogger.error("UserID 为空")
    }
}
