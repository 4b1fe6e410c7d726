/*
 * Shows the action_view string as a toast through the activity's snackbar host; FinishEventGate
 * runs it after a Failed event's single Unit is emitted.
 */
package app.activity.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import app.widget2.MessageDisplay
import fendedor.ios.widget.topwidgets.R

class FinishEventRetryToast(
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
    }
}
