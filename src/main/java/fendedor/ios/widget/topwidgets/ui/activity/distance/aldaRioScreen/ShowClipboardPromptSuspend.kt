/*
 * Stores the clipboard and source texts in the view model state, then opens the clipboard prompt
 * drawer. The drawer opens only after a successful compareAndSet, so it opens once, after both
 * texts are in the state.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.BottomDrawerType

internal suspend fun showClipboardPromptSuspend(viewModel: AldaRioViewModel, clipboardText: String, sourceText: String) {
    while (true) {
        val value = viewModel.uiState.value
        val old = value
        if (viewModel.uiState.compareAndSet(value, old.copy(clipboardText = clipboardText, sourceText = sourceText))) {
            viewModel.openDrawer(BottomDrawerType.CLIPBOARD_PROMPT)
            return
        }
    }
}
