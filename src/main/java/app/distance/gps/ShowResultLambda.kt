/*
 * Starts ShowResultCoroutine in the activity's lifecycle scope and returns immediately; the dialog
 * appears later, and the launch is cancelled if that scope ends first.
 */
package app.distance.gps

import androidx.lifecycle.lifecycleScope
import app.widget2.MessageDuration
import app.widget2.MessageSeverity
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import kotlinx.coroutines.launch

public class ShowResultLambda(
    private val activity: AddDistanceActivity,
) {
    public operator fun invoke(message: String, status: MessageSeverity, duration: MessageDuration) {
        activity.lifecycleScope.launch {
            ShowResultCoroutine(activity, message, status)()
        }
    }
}
