/*
 * Reports a failed add-friend attempt in four steps: it emits a warning message effect, tracks a
 * network failure event, shows an error string through the view model, and logs the throwable's
 * message.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import analytics.Analytics
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioEvent
import logging.AppLogger
import app.widget2.MessageSeverity

internal suspend fun addFriendErrorSuspend(viewModel: AldaRioViewModel, it: Throwable) {
    // The warning text reuses the same string resource as the delete-friend failure path, while
    // showError below gets a text specific to this failure.
    viewModel.events.emit(AldaRioEvent.ShowMessageEffect(viewModel.stringProvider.getStringPref(R.string.dateset_fragment_tv2, ""), MessageSeverity.Warn))
    Analytics.track("distance_enter_fail", "network")
    viewModel.showError(viewModel.stringProvider.getStringPref(R.string.distance_enter_failed, ""))
    AppLogger.log(it.message)
}
