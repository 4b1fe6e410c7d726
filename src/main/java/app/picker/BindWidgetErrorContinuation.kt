package app.picker

import app.widget.domain.WidgetAddType
import fendedor.ios.widget.topwidgets.ui.activity.picker.PickerViewModel
import logging.AppLogger

private fun bindWidgetError(
    viewModel: PickerViewModel,
    error: Throwable,
) {
    // PIN is recorded even on failure. The logged message may be null.
    viewModel.widgetSizeRepository.update(WidgetAddType.PIN)
    AppLogger.log(error.message)
}
