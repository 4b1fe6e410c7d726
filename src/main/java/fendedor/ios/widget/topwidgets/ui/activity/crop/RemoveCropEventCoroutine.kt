/*
 * Emits an event asking observers to remove the crop entry at the given index.
 */
package fendedor.ios.widget.topwidgets.ui.activity.crop

import fendedor.ios.widget.topwidgets.ui.activity.crop.CropViewModel.CropEvent

suspend fun CropViewModel.RemoveCropEventCoroutine(event: Int) {
    eventFlow.emit(CropEvent.RemoveCropIndexEvent(event))
}
