/*
 * Closes the bottom sheet and turns loading on synchronously, then refreshes in the given scope
 * after a 100 ms delay.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Effect that shows loading and triggers refresh.
 */
internal class ShowLoadingEffect(
    private val viewModel: AldaRioViewModel,
    private val scope: CoroutineScope
) {
    operator fun invoke() {
        viewModel.closeBottomSheet()
        viewModel.setLoading(true)
        scope.launch {
            delay(100L)
            viewModel.refresh()
        }
    }
}
