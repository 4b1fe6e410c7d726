/*
 * Posts a warning message, shown as a toast, through an optional snackbar host, filling the string
 * resource with the literal "10".
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import android.content.Context
import fendedor.ios.widget.topwidgets.R
import app.widget2.MessageDisplay
import app.widget2.MessageSeverity
import app.widget2.WidgetSnackbarHostState

class AldaRioWarnToastAction(private val context: Context, private val host: WidgetSnackbarHostState?) {
    suspend operator fun invoke() {
        // When host is null, nothing is shown and invoke returns at once.
        host?.showSnackbar(
                context.getString(R.string.dwiwget_message_friends_warn, "10"),
                MessageSeverity.Warn,
                MessageDisplay.Toast
        )
    }
}
