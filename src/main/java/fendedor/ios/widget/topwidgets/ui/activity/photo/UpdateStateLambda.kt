/*
 * Handles a picked refresh interval by storing it in the view model's UI state and then closing
 * the bottom sheet.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import refresh.RefreshInterval

@OptIn(ExperimentalMaterialApi::class)
class UpdateStateLambda(
    private val sheetState: ModalBottomSheetState,
    private val viewModel: AddPhotoViewModel,
    private val scope: CoroutineScope
) : (RefreshInterval) -> Unit {
    override fun invoke(refreshInterval: RefreshInterval) {
        // The state is written first and synchronously, so the new interval is already in place
        // while the sheet hide animates.
        viewModel._uiState.update { it.copy(refreshInterval = refreshInterval) }
        // hide() suspends, so it runs in a coroutine on the given scope.
        scope.launch {
            sheetState.hide()
        }
    }
}
