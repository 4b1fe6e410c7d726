/*
 * Wraps the given ShareInfo in a ClipboardReadEvent and emits it on the view model's events flow,
 * suspending while the emit suspends.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioEvent
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.ShareInfo

internal suspend fun clipboardReadFinishSuspend(viewModel: AldaRioViewModel, it: ShareInfo) {
    viewModel.events.emit(AldaRioEvent.ClipboardReadEvent(it))
}
