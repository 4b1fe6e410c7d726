/*
 * Holds the control center detail screen's state in one StateFlow. The state is seeded once from
 * the SavedStateHandle extras and after that changes only by copying the current value. The screen
 * reads uiState as a flow or currentState as a snapshot, and download progress and the service
 * switch come back in through the two setters.
 */
package fendedor.ios.widget.topwidgets.ui.activity.controlcenter.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import model.ControlCenterItem
import usecase.DownloadCCUseCase

/** What the detail screen shows: the style opened from the list, its download and the service state. */
data class ControlCenterUiState(
    val items: List<ControlCenterItem> = emptyList(),
    val current: ControlCenterItem? = null,
    val themeIndex: Int = 0,
    val isVip: Boolean = false,
    val downloadState: DownloadCCUseCase.DownloadState = DownloadCCUseCase.DownloadState.Idle,
    val isApplied: Boolean = false,
    val serviceEnabled: Boolean = false,
    val interceptBack: Boolean = true
)

/** The detail screen's state, seeded from the extras of ControlCenterDetailActivity.createIntent. */
@HiltViewModel
class ControlCenterViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * A missing "cc_lite" item gives an empty list and a null current, and a missing index or VIP
     * flag defaults to 0 or false. Only these three extras are read, so downloadState, isApplied
     * and the rest start at their defaults.
     */
    private val _uiState = MutableStateFlow(
        savedStateHandle.get<ControlCenterItem>("cc_lite").let { item ->
            ControlCenterUiState(
                items = listOfNotNull(item),
                current = item,
                themeIndex = savedStateHandle.get<Int>("cc_index") ?: 0,
                isVip = savedStateHandle.get<Boolean>("is_vip") ?: false
            )
        }
    )
    val uiState: StateFlow<ControlCenterUiState> = _uiState.asStateFlow()

    /**
     * A one-off snapshot for reads outside a collector; it does not follow later changes.
     */
    val currentState: ControlCenterUiState get() = _uiState.value

    val events: SharedFlow<Any> = MutableSharedFlow()

    /**
     * update reruns the copy if another writer changed the state in between, so download and
     * service updates do not overwrite each other.
     */
    fun updateDownloadState(state: DownloadCCUseCase.DownloadState) = _uiState.update { it.copy(downloadState = state) }

    fun setServiceEnabled(enabled: Boolean) = _uiState.update { it.copy(serviceEnabled = enabled) }
}
