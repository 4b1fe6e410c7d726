/*
 * Emits a clipboard-prompt event that carries the given flag and the sourceText currently held in
 * the view model's state.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioEvent

internal suspend fun clipboardPromptDismissSuspend(viewModel: AldaRioViewModel, it: Boolean) {
    viewModel.events.emit(AldaRioEvent.ClipboardPromptEvent(it, viewModel.uiState.value.sourceText))
}
