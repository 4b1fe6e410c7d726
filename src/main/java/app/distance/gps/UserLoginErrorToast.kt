/*
 * Shows a login error message as a warning-level toast through the activity's lifecycleHelper.
 * UserLoginFlatMap passes it to the view model's loginFlow as the callback for errors.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import app.widget2.MessageDisplay
import app.widget2.MessageSeverity

internal class UserLoginErrorToast(
    private val activity: AddDistanceActivity
) : suspend (String) -> Unit {

    override suspend fun invoke(message: String) {
        val host = activity.lifecycleHelper
        val display = MessageDisplay.Toast
        host.showSnackbar(
            message = message,
            severity = MessageSeverity.Warn,
            display = display
        )
    }
}
