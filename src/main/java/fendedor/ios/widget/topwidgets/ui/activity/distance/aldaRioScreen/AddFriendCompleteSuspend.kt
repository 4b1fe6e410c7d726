/*
 * Ends the add-friend loading state by clearing isLoading with a compare-and-set retry loop, then
 * passes null to updateError.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

internal suspend fun addFriendCompleteSuspend(viewModel: AldaRioViewModel) {
    while (true) {
        val value = viewModel.uiState.value
        // compareAndSet fails if another writer changed the state after it was read; the loop then
        // rereads and tries again, and the error is updated only after the write lands.
        if (viewModel.uiState.compareAndSet(value, value.copy(isLoading = false))) {
            viewModel.updateError(null)
            return
        }
    }
}
