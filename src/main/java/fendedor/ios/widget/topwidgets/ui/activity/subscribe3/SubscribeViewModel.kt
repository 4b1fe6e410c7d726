package fendedor.ios.widget.topwidgets.ui.activity.subscribe3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The paywall's state (style, trial, VIP from BillingRepo) and its one-off events (loading dialog, retain dialog). */
@HiltViewModel
class SubscribeViewModel @Inject constructor(private val billingRepo: BillingRepo) : ViewModel() {

    /** Where the paywall was opened from. */
    enum class Refer { MAIN_PAGE, THEME_ONLINE }

    enum class Style { V1 }

    data class State(val style: Style = Style.V1, val hasTrial: Boolean = false, val isVip: Boolean = false)

    sealed interface UiState {
        data class Loading(val visible: Boolean) : UiState
        data object Retain : UiState
    }

    private val uiState = MutableStateFlow(State(isVip = billingRepo.vipFlow.value))
    val state: StateFlow<State> = uiState

    private val uiEvents = MutableSharedFlow<UiState>(extraBufferCapacity = 1)
    val events: SharedFlow<UiState> = uiEvents

    fun emit(reduce: (State) -> State) = uiState.update(reduce)

    /**
     * Closing without buying offers the retain dialog once when a trial is on offer; the billing
     * service is not connected here, so nothing is bought.
     */
    fun onClose(): Boolean {
        if (uiState.value.hasTrial && !uiState.value.isVip) {
            viewModelScope.launch { uiEvents.emit(UiState.Retain) }
            return false
        }
        return true
    }

    /** Asks billing whether the user is VIP, with the loading dialog shown meanwhile. */
    fun restore() {
        viewModelScope.launch {
            uiEvents.emit(UiState.Loading(true))
            val isVip = billingRepo.getIsVip()
            uiState.update { it.copy(isVip = isVip) }
            uiEvents.emit(UiState.Loading(false))
        }
    }
}
