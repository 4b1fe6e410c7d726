/*
 * Shows a result dialog by writing the message and a severity-dependent icon into the activity's
 * shared sessionTracker object, then passing that object to DialogShower.
 */
package app.distance.gps

import dialog.DialogShower
import image.ImageSpec
import app.widget2.MessageSeverity
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceActivity
import fendedor.ios.widget.topwidgets.R

public class ShowResultCoroutine(
    private val activity: AddDistanceActivity,
    private val message: String,
    private val status: MessageSeverity
) {
    public suspend operator fun invoke() {
        // The tracker is changed in place, so each call overwrites the message and image left by
        // the previous one.
        val dialogParams = activity.sessionTracker
        dialogParams.message = message
        // resource ids of the success and failure icons
        val icon = if (status == MessageSeverity.Success) R.layout.ps_toast_success else R.layout.ps_toast_failed
        dialogParams.image = ImageSpec(icon, 0.056f)
        DialogShower.show(dialogParams)
    }
}
