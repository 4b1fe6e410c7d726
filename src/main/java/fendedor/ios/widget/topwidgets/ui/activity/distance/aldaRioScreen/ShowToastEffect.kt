/*
 * Displays a message event as a toast in the widget snackbar host, first dismissing whatever is
 * currently shown; nothing happens when the host is null.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.widget2.MessageDisplay
import app.widget2.WidgetSnackbarHostState
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioEvent

class ShowToastEffect(
    private val snackbarHost: WidgetSnackbarHostState?,
    private val effect: AldaRioEvent
) {
    /**
     * The cast inside the call smart-casts effect for the severity and duration arguments. A
     * non-message event throws, but only when the host is non-null, because ?. skips evaluating
     * those arguments.
     */
    suspend operator fun invoke() {
        // Dismiss current if needed
        snackbarHost?.currentState?.dismiss()
        // Show the message as a toast
        snackbarHost?.showSnackbar(
            message = (effect as AldaRioEvent.ShowMessageEffect).message,
            severity = effect.severity,
            display = MessageDisplay.Toast,
            duration = effect.duration
        )
    }
}
