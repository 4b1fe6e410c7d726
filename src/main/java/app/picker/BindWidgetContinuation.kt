/*
 * Handles a widget bind result: a null result is logged as a failed bind, and any other result
 * sends a PIN tick to the picker's repository.
 */
package app.picker

import app.widget.domain.TimeTick
import fendedor.ios.widget.topwidgets.ui.activity.picker.WidgetPickerViewModel
import logging.AppLogger
import tracker.dto.res.BaseResDto

private fun bindWidget(
    viewModel: WidgetPickerViewModel,
    result: BaseResDto<*>?,
) {
    if (result == null) {
        AppLogger.log("绑定小组件失败")
    } else {
        viewModel.widgetSizeRepository.emitTick(TimeTick.PIN)
    }
}
