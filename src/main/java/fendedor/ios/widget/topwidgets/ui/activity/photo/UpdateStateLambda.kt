package fendedor.ios.widget.topwidgets.ui.activity.photo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import refresh.RefreshInterval

class UpdateStateLambda(
    private val sheetState: M.y_2,
    private val viewModel: AddPhotoViewModel,
    private val scope: CoroutineScope
) : (RefreshInterval) -> Unit {
    override fun invoke(refreshInterval: RefreshInterval) {
        // The interval is stored synchronously, before the sheet coroutine runs, so it persists
        // even if that coroutine is cancelled.
        viewModel._uiState.update { it.copy(refreshInterval = refreshInterval) }
        scope.launch {
            sheetState.b()
        }
    }
}
