/*
 * Keeps the view model's isLoading flag true for 3000 ms, then clears it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import kotlinx.coroutines.delay

private suspend fun SyneNoDelayedFlagEffect(viewModel: SyneNoViewModel) {
    viewModel.isLoading = true
    // If the coroutine is cancelled during this delay, the flag is never reset.
    delay(3000)
    viewModel.isLoading = false
}
