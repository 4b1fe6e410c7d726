package fendedor.ios.widget.topwidgets.ui.activity.icon

import android.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fendedor.ios.widget.topwidgets.data.icon.CustomIconDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import icon.CustomIcon
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import theme.ThemeInfo

/**
 * The custom-icon setup screen: the set's icons, whether the user is premium, which parts of the
 * set are unlocked, and the events the activity acts on (install one, install all, confirm the
 * locked part).
 */
@HiltViewModel
class CustomIconSetupViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val database: CustomIconDatabase,
) : ViewModel() {

    data class UiState(
        val theme: ThemeInfo.Theme = ThemeInfo.Theme(0L, ""),
        val icons: List<CustomIcon> = emptyList(),
        val isPremium: Boolean = false,
        val unlocked: Set<ThemeInfo.Type> = setOf(ThemeInfo.Type.FREE),
    ) {
        /** The paid state under the name the second setup screen reads. */
        val isVip: Boolean get() = isPremium
    }

    /** The state as the second setup screen reads it. */
    class StateStore(val state: StateFlow<UiState>)

    sealed interface Event {
        data class Install(val icon: CustomIcon) : Event
        data class InstallAll(val icons: List<CustomIcon>) : Event
        data class ConfirmInstall(val theme: ThemeInfo.Theme, val type: ThemeInfo.Type, val onFail: () -> Unit) : Event
    }

    /** The reward ad's last outcome, which the screen's ad slot follows. */
    class AdState {
        val status = MutableStateFlow<String?>(null)
    }

    private val state = MutableStateFlow(UiState(isPremium = savedStateHandle["extra_is_vip"] ?: false))
    val uiState: StateFlow<UiState> = state.asStateFlow()

    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    val adState = AdState()

    val stateStore = StateStore(uiState)

    /** The events under the name the second setup screen reads. */
    fun effects() = events

    init {
        val configId: Long = savedStateHandle["extra_custom_icon_config_id"] ?: 0L
        viewModelScope.launch {
            val style = database.styleDao().getStyle(configId) ?: return@launch
            val iconStyle = CustomIcon.Style(style.font, parseColor(style.color, Color.WHITE), parseColor(style.background, Color.BLACK))
            val icons = database.fontDao().getAliases(configId).map { alias ->
                CustomIcon("custom_${configId}_${alias.iconName}", alias.label ?: alias.iconName, alias.packageName, null, iconStyle)
            }
            state.update { it.copy(theme = ThemeInfo.Theme(configId, "custom_$configId"), icons = icons) }
        }
    }

    private fun parseColor(value: String, fallback: Int): Int =
        runCatching { Color.parseColor(value) }.getOrDefault(fallback)

    fun currentState(): UiState = state.value

    /** "Install all": a premium user or an unlocked set installs; else the locked part is confirmed first. */
    fun onInstallAllClick() {
        val current = state.value
        if (current.isPremium || ThemeInfo.Type.LOCKED in current.unlocked) {
            eventChannel.trySend(Event.InstallAll(current.icons))
        } else {
            eventChannel.trySend(Event.ConfirmInstall(current.theme, ThemeInfo.Type.LOCKED) {
                adState.status.value = "failed"
            })
        }
    }

    fun onUnlocked(theme: ThemeInfo.Theme, type: ThemeInfo.Type) {
        adState.status.value = "rewarded"
        state.update { it.copy(unlocked = it.unlocked + type) }
        eventChannel.trySend(Event.InstallAll(state.value.icons))
    }
}
