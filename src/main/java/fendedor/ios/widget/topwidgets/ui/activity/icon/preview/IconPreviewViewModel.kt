/*
 * Keeps the preview's UiState in a StateFlow. It also has a buffered channel of one-off effects
 * that the activity collects as a flow. Each change copies the state, so collectors always get a
 * new value rather than a mutated one. The only writers shown are the download state and the task
 * overlay flag; the pack list, the selection and the premium flags keep their defaults unless
 * something else changes them.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon.preview

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import download.DownloadIconUseCase.DownloadState
import icons.IconRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import model.IconItem

/**
 * The icon pack preview: the packs shown, the selected one, its download and the progress overlay.
 */
@HiltViewModel
class IconPreviewViewModel @Inject constructor(
    val iconRepository: IconRepository,
) : ViewModel() {

    /**
     * The selected pack is found by themeIndex into icons.
     */
    data class UiState(
        val icons: List<IconItem> = emptyList(),
        val themeIndex: Int = 0,
        val isPremium: Boolean = false,
        val downloadState: DownloadState = DownloadState.Idle,
        val isApplying: Boolean = false,
        val showTaskProcess: Boolean = false,
    ) {
        /** The pack on screen. */
        val icon: IconItem? get() = icons.getOrNull(themeIndex)
    }

    /**
     * One-off signals that must not replay on recomposition or rotation, unlike fields of the
     * state.
     */
    sealed interface Effect {
        data object ShowDownloadDialog : Effect
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * A snapshot for one-off reads; use uiState to be told of changes.
     */
    val currentState: UiState get() = _uiState.value

    /**
     * receiveAsFlow hands each effect to one collector only, and the buffer holds effects sent
     * while nothing collects.
     */
    private val effects = Channel<Effect>(Channel.BUFFERED)
    val effect = effects.receiveAsFlow()

    fun updateDownloadState(state: DownloadState) {
        // update retries its copy if another writer changed the state at the same time, so
        // concurrent setters do not drop each other's fields.
        _uiState.update { it.copy(downloadState = state) }
    }

    fun setTaskProcess(show: Boolean) {
        _uiState.update { it.copy(showTaskProcess = show) }
    }
}
