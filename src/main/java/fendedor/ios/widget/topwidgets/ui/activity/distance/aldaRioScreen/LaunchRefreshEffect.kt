/*
 * Runs a refresh sequence on the screen's view model. It clears the busy flag right away, then, in
 * the given scope, resets the sheet and selection before deciding whether to show the mask.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.storage.UspPrefs

/**
 * Effect that resets the sheet and selection, then shows the mask if needed.
 */
class LaunchRefreshEffect(
    private val viewModel: AldaRioViewModel,
    private val scope: CoroutineScope,
    private val scrollState: UspPrefs,
    private val snackbarHostState: M.Z1_2,
    private val uiState: State<AldaRioViewModel.AldaRioUiState>
) {
    operator fun invoke() {
        viewModel.setBusy(false)
        scope.launch {
            viewModel.resetSheet()
            viewModel.resetSelection(null)
            // uiState.value is read here, after both resets, so the mask check sees the state they
            // produced.
            showMaskIfNeeded(
                uiState = uiState.value,
                scrollState = scrollState,
                viewModel = viewModel,
                snackbarHostState = snackbarHostState
            )
        }
    }
}
