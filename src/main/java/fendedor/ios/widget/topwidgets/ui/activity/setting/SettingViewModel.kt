package fendedor.ios.widget.topwidgets.ui.activity.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepo
import app.storage.UspPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * State of the settings screen (Koin version). uiState carries whether an app update can be
 * installed (fed by SettingActivity from the upgrade checker); state carries what the screen shows.
 * vipFlow is the billing VIP state: VIP users get no upgrade banner.
 */
class SettingViewModel(vipFlow: StateFlow<Boolean> = MutableStateFlow(false)) : ViewModel() {

    /** The Koin definition's form (app/di/SettingViewModelDefinition: billing item, billing repo, prefs). */
    constructor(billingItem: Any?, billingRepo: BillingRepo, prefs: UspPrefs) : this(billingRepo.vipFlow)

    /** What SettingActivity does for a screen request. */
    enum class Action {
        SHOW_RATE_DIALOG,
        SHOW_SHARE_DIALOG,
        SHOW_WHEEL_PICKER,
        SHOW_PREVIEW,
        SHOW_FEEDBACK,
        CHECK_UPDATE,
        ChangeLanguage,
    }

    /** A request from a row of the settings screen, with the action the activity takes for it. */
    enum class Event(val action: Action) {
        Language(Action.SHOW_WHEEL_PICKER),
        Update(Action.CHECK_UPDATE),
        Rate(Action.SHOW_RATE_DIALOG),
        Share(Action.SHOW_SHARE_DIALOG),
    }

    data class UiState(val canUpdate: Boolean = false)

    data class State(
        val showDialog: Boolean = false,
        val isPremium: Boolean = false,
        val showPremiumBanner: Boolean = true,
        val showCheckUpdate: Boolean = false,
    )

    private val _uiState = MutableStateFlow(UiState())

    val mutableState = MutableStateFlow(State(isPremium = vipFlow.value))
    val state: StateFlow<State> get() = mutableState

    init {
        vipFlow.onEach { vip -> updateState { it.copy(isPremium = vip) } }.launchIn(viewModelScope)
    }

    fun uiState(): StateFlow<UiState> = _uiState

    fun updateCanUpdate(canUpdate: Boolean) = updateCanUpdateContinuation(_uiState, canUpdate)

    private fun updateState(change: (State) -> State) {
        while (true) {
            val old = mutableState.value
            if (mutableState.compareAndSet(old, change(old))) break
        }
    }
}
