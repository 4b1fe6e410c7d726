/*
 * Emits a NavigateUp event on events, passing the animated flag through unchanged.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel.UiEvent

suspend fun AddDistanceViewModel.navigateUpCoroutine(animated: Boolean) {
    events.emit(UiEvent.NavigateUp(animated))
}
