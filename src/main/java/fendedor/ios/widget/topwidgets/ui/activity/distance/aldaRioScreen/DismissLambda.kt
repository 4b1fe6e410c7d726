/*
 * Callback for a missing user id that hands the exception to ErrorLogger with a null tag.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.exception.UserIDNotExistException
import app.vivo.ErrorLogger

object DismissLambda : (UserIDNotExistException) -> Unit {
    override fun invoke(exception: UserIDNotExistException) {
        ErrorLogger.logErrorWithTag(null, exception)
    }
}
