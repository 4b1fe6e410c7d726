package app.distance.gps

import app.widget2.MessageDisplay
import app.widget2.MessageSeverity
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity

/**
 * Shows a message of the given severity as a toast through the add-distance screen's snackbar host.
 */
internal class AddDistanceCoroutine(
    private val activity: AddDistanceActivity,
    private val message: String,
    private val status: MessageSeverity
) {
    suspend operator fun invoke() {
        activity.lifecycleHelper.showSnackbar(message = message, severity = status, display = MessageDisplay.Toast)
    }
}
