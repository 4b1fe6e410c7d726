package fendedor.ios.widget.topwidgets.ui.activity.photo

import M.d
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ExpandSheetAction(
    private val sheetState: M.y_2,
    private val viewModel: AddPhotoViewModel,
    private val scope: CoroutineScope
) : () -> Unit {
    @Suppress("INVISIBLE_MEMBER")
    override fun invoke() {
        // Expansion runs in a coroutine; the flag update below does not wait for it.
        scope.launch { sheetState.a.d(M.z_2.Expanded) }
        viewModel._uiState.update {
            it.copy(
                isRefreshIntervalChanged = true
            )
        }
    }
}
