package app.activity.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import app.widget2.MessageDisplay
import logging.AppLogger

class FinishEventUpdateError(
    private val activity: MainActivity2,
) {
    /**
     * The log line is written only after showSnackbar returns, so it follows the toast.
     */
    suspend fun run() {
        val message = activity.getString(
            2131886613
        )
        activity.snackbarHost.showSnackbar(
            message = message,
            display = MessageDisplay.Toast
        )
        val message2 = "back from preview(UpdateMyWidget)"
        AppLogger.log(message2)
    }
}
