/*
 * Shows the given message as a warning-severity snackbar through the activity's lifecycle helper.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import app.widget2.MessageSeverity

class ShowWarningToastContinuation(private val activity: AddPhotoActivity, private val message: String) {
    suspend operator fun invoke() {
        activity.lifecycleHelper.showSnackbar(message = message, severity = MessageSeverity.Warn)
    }
}
