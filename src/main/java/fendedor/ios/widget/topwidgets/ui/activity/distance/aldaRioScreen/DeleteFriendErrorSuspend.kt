/*
 * Handles a failed friend deletion by emitting the same warning message as the add-friend failure
 * and logging the throwable's message; it tracks no analytics and calls no showError.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioEvent
import logging.AppLogger
import app.widget2.MessageSeverity

internal suspend fun deleteFriendErrorSuspend(viewModel: AldaRioViewModel, it: Throwable) {
    viewModel.events.emit(AldaRioEvent.ShowMessageEffect(viewModel.stringProvider.getStringPref(R.string.dateset_fragment_tv2, ""), MessageSeverity.Warn))
    AppLogger.log(it.message)
}
