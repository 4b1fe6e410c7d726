/*
 * On every resume, this drops any pending delayed job from the view model's state. If a load was
 * left in progress, it ends the load and lets showMaskIfNeeded decide on the mask. The outer class
 * only ties a fresh ResumeRefreshCoroutine to the owner's lifecycle, and the inner one does the
 * work.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import app.storage.UspPrefs
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

@OptIn(ExperimentalMaterialApi::class)
class ResumeObserverCoroutine(
    private val owner: LifecycleOwner,
    private val viewModel: AldaRioViewModel,
    private val usp: UspPrefs,
    private val sheetState: ModalBottomSheetState,
    private val uiState: State<AldaRioViewModel.AldaRioUiState>,
) {
    // Runs ResumeRefreshCoroutine each time the owner reaches RESUMED
    suspend operator fun invoke() {
        // Suspends until the owner is destroyed; the block restarts on each return to RESUMED and
        // is cancelled when the owner drops below it.
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ResumeRefreshCoroutine(sheetState, uiState, viewModel, usp).invoke()
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    class ResumeRefreshCoroutine(
        private val sheetState: ModalBottomSheetState,
        private val uiState: State<AldaRioViewModel.AldaRioUiState>,
        private val viewModel: AldaRioViewModel,
        private val usp: UspPrefs,
    ) {
        suspend operator fun invoke() {
            // The job is read from the view model's own state, not from the passed-in uiState.
            viewModel.uiState.value.job?.cancel()
            if (uiState.value.isLoading) {
                viewModel.setLoading(false)

                showMaskIfNeeded(uiState.value, usp, viewModel, sheetState)
            }
        }
    }
}
