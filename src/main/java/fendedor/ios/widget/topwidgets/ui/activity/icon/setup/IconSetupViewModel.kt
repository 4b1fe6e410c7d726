package fendedor.ios.widget.topwidgets.ui.activity.icon.setup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fendedor.ios.widget.topwidgets.data.icon.CustomIconDatabase
import iconmodel.IconItem
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import reward.RewardAds

/**
 * The icon pack setup screen: the pack's icons (from the custom-icon database, by the
 * extra_icon_config_id the screen is started with), its lock, and the events the activity acts on.
 */
@HiltViewModel
class IconSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val database: CustomIconDatabase,
) : ViewModel() {

    data class Unlock(val isUnlocked: Boolean = false)

    data class UiState(
        val configName: String = "",
        val items: List<Any> = emptyList(),
        val isVip: Boolean = false,
        val isPremium: Boolean = false,
        val unlock: Unlock = Unlock(),
    ) {
        /** A premium pack needs unlocking (a reward ad) unless the user is VIP. */
        fun requiresUnlock(): Boolean = isPremium && !isVip
    }

    sealed interface Event {
        data class Install(val icon: IconItem) : Event
        data class LoadRewardAd(
            val placement: RewardAds.Placement,
            val callback: RewardAds.Callback,
            val onFinished: () -> Unit,
        ) : Event
    }

    /** The reward ad's last outcome, which the screen's ad slot follows. */
    class RewardAdState {
        val state = MutableStateFlow<String?>(null)
    }

    private val _uiState = MutableStateFlow(UiState(isVip = savedStateHandle["extra_is_vip"] ?: false))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    val currentState: UiState get() = _uiState.value

    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    val rewardAd = RewardAdState()

    init {
        val configId: Long = savedStateHandle["extra_icon_config_id"] ?: 0L
        viewModelScope.launch {
            val icons = database.iconPackDao().getIcons(configId)
            _uiState.update { it.copy(items = icons) }
        }
    }

    fun setConfigName(name: String) {
        _uiState.update { it.copy(configName = name) }
    }

    /** A tap on an icon: a locked pack first asks for a reward ad, and installs once rewarded. */
    fun onIconClick(icon: IconItem) {
        val state = currentState
        if (!state.requiresUnlock() || state.unlock.isUnlocked) {
            eventChannel.trySend(Event.Install(icon))
            return
        }
        val callback = object : RewardAds.Callback {
            override fun onRewarded(placement: RewardAds.Placement) {
                rewardAd.state.value = "rewarded"
                _uiState.update { it.copy(unlock = Unlock(true)) }
                eventChannel.trySend(Event.Install(icon))
            }

            override fun onFailed(placement: RewardAds.Placement, reason: String) {
                rewardAd.state.value = reason
            }
        }
        eventChannel.trySend(Event.LoadRewardAd(RewardAds.Placement.ICONINSTALL, callback) {})
    }
}
