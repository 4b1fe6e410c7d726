package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ResumeObserverCoroutine(
    private val owner: LifecycleOwner,
    private val viewModel: AldaRioViewModel,
    private val usp: x4.k_2,
    private val sheetState: M.Z1_2,
    private val uiState: Q.r1_2<AldaRioViewModel.AldaRioUiState>,
) {
    // Runs ResumeRefreshCoroutine each time the owner reaches RESUMED
    suspend operator fun invoke() {
        // The block is cancelled when the owner drops below RESUMED and restarted on every resume.
        // The call returns only once the lifecycle is destroyed.
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ResumeRefreshCoroutine(sheetState, uiState, viewModel, usp).invoke()
        }
    }

    class ResumeRefreshCoroutine(
        private val sheetState: M.Z1_2,
        private val uiState: Q.r1_2<AldaRioViewModel.AldaRioUiState>,
        private val viewModel: AldaRioViewModel,
        private val usp: x4.k_2,
    ) {
        suspend operator fun invoke() {
            // Returning to the screen cancels any delayed action left by the settings tips flow.
            viewModel.uiState.value.job?.cancel()
            if (uiState.value.isLoading) {
                viewModel.setLoading(false)

                showMaskIfNeeded(uiState.value, usp, viewModel, sheetState)
            }
        }
    }
}
