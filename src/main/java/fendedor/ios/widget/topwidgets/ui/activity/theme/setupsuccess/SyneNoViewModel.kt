package fendedor.ios.widget.topwidgets.ui.activity.theme.setupsuccess

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * State of the setup-success screen: what was set up (the "setup_type" extra: widget, icon or
 * wallpaper), whether the user is VIP (no ad then) and the theme's scenes.
 */
@HiltViewModel
class SyneNoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    billingRepo: BillingRepo,
) : ViewModel() {

    data class UiState(
        val setupType: SyneNoState = SyneNoState.Wallpaper,
        val isVip: Boolean = false,
        val isHighValueRegion: Boolean = false,
        val showAd: Boolean = true,
        /** Preview images of the theme's scenes. */
        val scenes: List<String> = emptyList(),
        /** Whether the theme's scene pack is downloaded. */
        val scenePackStatus: Boolean = false,
    )

    private val uiState = MutableStateFlow(
        UiState(
            setupType = when (savedStateHandle.get<String>("setup_type")) {
                "widget" -> SyneNoState.Widget
                "icon" -> SyneNoState.Icon
                else -> SyneNoState.Wallpaper
            },
            isVip = billingRepo.vipFlow.value,
            showAd = !billingRepo.vipFlow.value,
        )
    )
    val state: StateFlow<UiState> = uiState

    val currentState: UiState get() = uiState.value

    init {
        billingRepo.vipFlow.onEach { isVip ->
            uiState.update { it.copy(isVip = isVip, showAd = !isVip) }
        }.launchIn(viewModelScope)
    }
}
