/*
 * Forwards a toolbar action to observers of the view model's event flow as a toolbar event.
 */
package fendedor.ios.widget.topwidgets.ui.activity.crop

import fendedor.ios.widget.topwidgets.ui.activity.crop.CropViewModel.CropEvent
import toolbar.DebugDto

suspend fun CropViewModel.SendToolbarActionCoroutine(action: DebugDto) {
    eventFlow.emit(CropEvent.ToolbarActionEvent(action))
}
