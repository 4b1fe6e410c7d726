/*
 * Reads the current Compose UI state when invoked and passes it, with the preferences, view model
 * and sheet state, to showMaskIfNeeded.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import app.storage.UspPrefs

class SheetStateSyncEffect(
    private val sheetState: ModalBottomSheetState,
    private val composeState: State<AldaRioViewModel.AldaRioUiState>,
    private val viewModel: AldaRioViewModel,
    private val callback: UspPrefs
) {
    suspend operator fun invoke() {
        // The state is read inside invoke rather than at construction, so the latest value is
        // used.
        val uiState = composeState.value
        showMaskIfNeeded(uiState, callback, viewModel, sheetState)


    }
}
