/*
 * Emits the PictureSelectorEvent object on the view model's events flow; the event carries no
 * data.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioEvent

internal suspend fun showPictureSelectorSuspend(viewModel: AldaRioViewModel) {
    viewModel.events.emit(AldaRioEvent.PictureSelectorEvent)
}
