/*
 * Re-emits an already built message effect, unchanged, on the view model's events flow.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioEvent

internal suspend fun showSnackBarSuspend(viewModel: AldaRioViewModel, it: AldaRioEvent.ShowMessageEffect) {
    viewModel.events.emit(it)
}
