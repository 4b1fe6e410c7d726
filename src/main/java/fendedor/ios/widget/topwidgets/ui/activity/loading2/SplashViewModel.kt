/*
 * Keeps the splash's text and progress in one state flow; onEvent copies in one field per event,
 * keeping the other, and the UI reads the read-only state.
 */
package fendedor.ios.widget.topwidgets.ui.activity.loading2

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import event.TextEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import splash.ProgressEvent

/** The splash's text and progress, set by the events the splash sequence sends. */
@HiltViewModel
class SplashViewModel @Inject constructor() : ViewModel() {

    /** textRes 0: no text yet. */
    data class UiState(val textRes: Int = 0, val progress: Float = 0f)

    private val uiState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = uiState

    fun onEvent(event: Any) {
        // Events of any other type are ignored; progress is clamped to 0..1, so 1.4 becomes 1.0
        // and -0.2 becomes 0.
        when (event) {
            is TextEvent -> uiState.update { it.copy(textRes = event.textRes) }
            is ProgressEvent -> uiState.update { it.copy(progress = event.progress.coerceIn(0f, 1f)) }
        }
    }
}
