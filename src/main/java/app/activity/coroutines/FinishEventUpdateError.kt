/*
 * Shows the action_view string as a toast, then logs a fixed back-from-preview message.
 * FinishEventFlatMap runs it when the Failed follow-up flow completes, and the log line waits for
 * showSnackbar to return.
 */
package app.activity.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import app.widget2.MessageDisplay
import logging.AppLogger
import fendedor.ios.widget.topwidgets.R

class FinishEventUpdateError(
    private val activity: MainActivity2,
) {
    suspend fun run() {
        val message = activity.getString(
            R.string.action_view
        )
        activity.snackbarHost.showSnackbar(
            message = message,
            display = MessageDisplay.Toast
        )
        val message2 = "back from preview(UpdateMyWidget)"
        AppLogger.log(message2)
    }
}
