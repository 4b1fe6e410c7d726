/*
 * On a bind error, still sends the PIN tick to the picker's repository, then logs the error
 * message.
 */
package app.picker

import app.widget.domain.TimeTick
import fendedor.ios.widget.topwidgets.ui.activity.picker.WidgetPickerViewModel
import logging.AppLogger

private fun bindWidgetError(
    viewModel: WidgetPickerViewModel,
    error: Throwable,
) {
    viewModel.widgetSizeRepository.emitTick(TimeTick.PIN)
    AppLogger.log(error.message)
}
