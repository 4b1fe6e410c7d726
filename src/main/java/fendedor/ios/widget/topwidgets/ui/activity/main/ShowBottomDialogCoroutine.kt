/*
 * Emits one dialog type into the view model's events flow, after logging it under the DialogFlow
 * tag.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import logging.AppLogger

class ShowBottomDialogCoroutine(
    private val dialogType: MainViewModel.DialogType,
    private val viewModel: MainViewModel
) {

    suspend operator fun invoke() {
        AppLogger.setTag("DialogFlow")
        AppLogger.log("emit dialog type: $dialogType")
        viewModel.events.emit(dialogType)
    }
}
