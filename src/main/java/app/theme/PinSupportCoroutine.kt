/*
 * Stores the settings repository's pin-support answer in the view model's UI state; the call
 * suspends.
 */
package app.theme

import kotlinx.coroutines.flow.update

private suspend inline fun MyViewModel.updateIsPinAppWidgetSupported() {
        val isPinAppWidgetSupported = settingsRepo.isPinSupported()
        uiState.update {
            it.copy(isPinAppWidgetSupported = isPinAppWidgetSupported)
        }
    }
