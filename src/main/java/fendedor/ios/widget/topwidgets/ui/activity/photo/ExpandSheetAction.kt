/*
 * Opens the modal bottom sheet and marks the refresh interval as changed in the view model's UI
 * state. The state is shared with the view model, and the sheet animation runs in the given scope.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class ExpandSheetAction(
    private val sheetState: ModalBottomSheetState,
    private val viewModel: AddPhotoViewModel,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // show() suspends, so it is launched in its own coroutine. The flag update below runs
        // right away and does not wait for the sheet to open.
        scope.launch { sheetState.show() }
        viewModel._uiState.update {
            it.copy(
                isRefreshIntervalChanged = true
            )
        }
    }
}
