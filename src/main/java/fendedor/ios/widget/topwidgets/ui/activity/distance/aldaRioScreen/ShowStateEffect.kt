/*
 * Shows or hides the modal bottom sheet according to a state event, stamping the UI state with the
 * current time before showing it. After that, if the UI state captured at construction had the
 * personal-information drawer, the friend code is cleared.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.compose.material.ModalBottomSheetState
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.BottomDrawerType
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioEvent
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioUiState
import kotlinx.coroutines.flow.update
import java.time.Instant

class ShowStateEffect(
    private val effect: AldaRioEvent, private val viewModel: AldaRioViewModel,
    private val sheetState: ModalBottomSheetState,
    private val uiState: AldaRioUiState

) {

    suspend operator fun invoke() {
        // Callers must pass a ShowStateEffectData; any other event type fails this cast with
        // ClassCastException.
        val stateEffect = effect as AldaRioEvent.ShowStateEffectData
        val shouldShow = stateEffect.visible


        if (shouldShow) {
            // MutableStateFlow.update retries the copy against concurrent writers, so other fields
            // changed meanwhile are not lost.
            viewModel.uiStateFlow.update {
                it.copy(markFriendListRecentlyUpdated = Instant.now())
            }

            sheetState.show()
        } else sheetState.hide()
        // This check runs only after show or hide returns, and it runs whether the sheet was shown
        // or hidden.
        if (uiState.bottomDrawerType == BottomDrawerType.PERSONAL_INFORMATION) viewModel.setFriendCode(
            ""
        )


    }
}
