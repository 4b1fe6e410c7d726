/*
 * Starts the add-friend loading state by emitting an indefinite loading message effect, then
 * setting isLoading to true with a compare-and-set loop.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioEvent
import app.widget2.MessageDuration
import app.widget2.MessageSeverity

internal suspend fun addFriendLoadingSuspend(viewModel: AldaRioViewModel) {
    // With Indefinite duration the message stays until something else replaces or dismisses it;
    // the completion path here only resets isLoading and the error.
    viewModel.events.emit(AldaRioEvent.ShowMessageEffect(viewModel.stringProvider.getStringPref(R.string.distance_enterting, ""), MessageSeverity.Loading, MessageDuration.Indefinite))
    // Retry until the state update is not overtaken by a concurrent writer
    while (true) {
        val value = viewModel.uiState.value
        if (viewModel.uiState.compareAndSet(value, value.copy(isLoading = true))) {
            return
        }
    }
}
