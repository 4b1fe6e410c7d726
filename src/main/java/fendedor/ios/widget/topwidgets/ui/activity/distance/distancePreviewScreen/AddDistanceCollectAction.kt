package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.AppLogger

/**
 * Rebuilds the whole request-to-result chain on every call, so each run works from the state value
 * read at its start.
 */
class AddDistanceCollectAction(
    val activity: AddDistanceActivity,
    val state: State<AddDistanceViewModel.UiState>
) : () -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke() {
        val uiState = state.value
        // Cancel a widget update that is still running before starting a new one.
        uiState.updateRemoteViewJob?.cancel(null)
        // The request step: fine location granted goes on at once, otherwise it is asked for.
        val requestFlow = flow { emit(activity.hasLocationPermission()) }
            .flatMapLatest { if (it) flowOf(true) else activity.requestFineLocationPermission() }
            .catch { AppLogger.error(it.message) }
        // The result stage gets the snapshot read above, not a fresh read of the state.
        val resultEach = AddWidgetResultHandler(activity, uiState)
        requestFlow.onEach(resultEach).launchIn(activity.lifecycleScope)
    }
}
