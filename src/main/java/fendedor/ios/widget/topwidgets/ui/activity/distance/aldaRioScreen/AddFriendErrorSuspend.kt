package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import analytics.Analytics
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioEvent
import logging.AppLogger
import app.widget2.MessageSeverity

internal suspend fun addFriendErrorSuspend(viewModel: AldaRioViewModel, it: Throwable) {
    // Emits a warning, records the failure with reason network, then shows the error; only the
    // throwable's message is logged.
    viewModel.events.emit(AldaRioEvent.ShowMessageEffect(viewModel.strings.getString(R.string.dateset_fragment_tv2, null), MessageSeverity.Warn))
    Analytics.track("distance_enter_fail", "network")
    viewModel.showError(viewModel.strings.getString(R.string.distance_enter_failed, null))
    AppLogger.log(it.message)
}
