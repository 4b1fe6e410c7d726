/*
 * Shows the widget_added string as a toast through the activity's snackbar host;
 * FinishEventFlatMap runs it once the Dismissed follow-up flow completes.
 */
package app.activity.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import app.widget2.MessageDisplay
import fendedor.ios.widget.topwidgets.R

class FinishEventErrorToast(
    private val activity: MainActivity2,
) {
    suspend fun run() {
        val message = activity.getString(R.string.widget_added)
        activity.snackbarHost.showSnackbar(
            message = message,
            display = MessageDisplay.Toast
        )
    }
}
