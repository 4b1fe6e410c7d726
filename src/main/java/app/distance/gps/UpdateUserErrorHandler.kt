/*
 * Looks up the retry text through the view model's string provider, passes it to onResult, then
 * logs the error's message.
 */
package app.distance.gps

import logging.AppLogger
import app.widget2.MessageDuration
import app.widget2.MessageSeverity
import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel
import fendedor.ios.widget.topwidgets.R

/**
 * Reports a failed user update as a short warning message and logs the error.
 */
public class UpdateUserErrorHandler(
    private val viewModel: AddDistanceViewModel,
    private val onResult: (String, MessageSeverity, MessageDuration) -> Unit,
) {
    public suspend operator fun invoke(error: Throwable) {
        val msg = viewModel.stringProvider.getStringPref(R.string.network_error_retry, "")
        onResult(msg,MessageSeverity.Warn, MessageDuration.Short)
        // The logged message may be null when the throwable carries none.
        AppLogger.log(error.message)
    }
}
