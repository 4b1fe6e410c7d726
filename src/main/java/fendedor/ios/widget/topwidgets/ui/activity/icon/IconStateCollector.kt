/*
 * Collects the editor's UiState, and when a pending pin appears, clears it and asks
 * CustomIconEditActivity to pin that shortcut.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon

import kotlin.coroutines.Continuation

/** Starts the pin the editor's state asks for, once. */
class IconStateCollector(
    private val activity: CustomIconEditActivity,
    private val continuation: Continuation<*>?,
) : suspend (CustomIconEditViewModel.UiState) -> Unit {
    override suspend fun invoke(state: CustomIconEditViewModel.UiState) {
        val shortcut = state.pendingPin ?: return
        // Cleared before the pin request, so a later state emission does not start the same pin
        // again.
        activity.viewModel.pinHandled()
        CustomIconEditActivity.requestPinShortcut(activity, shortcut)
    }
}
