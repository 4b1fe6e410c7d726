/*
 * Handles a failure by logging the error, clearing the view model's loading state and passing a
 * network-retry message to the supplied callback.
 */
package app.distance.gps

import app.vivo.logErrorWithTag
import app.widget2.MessageDuration
import app.widget2.MessageSeverity
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel

internal class UploadAvatarErrorHandler(
    private val viewModel: AddDistanceViewModel,
    private val onError: (String, MessageSeverity, MessageDuration) -> Unit,
) {
    fun handle(error: Throwable) {
        logErrorWithTag(tag = null, e = error)
        viewModel.setLoading(false)
        val msg = viewModel.stringProvider.getStringPref(R.string.network_error_retry, "")
        // The message is always a short warning, whatever kind of error occurred.
        onError(msg, MessageSeverity.Warn, MessageDuration.Short)
    }
}
