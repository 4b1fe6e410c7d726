/*
 * Holds the debug screen's UI state in one MutableStateFlow and routes actions through a
 * MutableSharedFlow. sendAction and showBottomDrawer emit onto that flow. observeEvents collects
 * it in a scope the caller gives, updating the state for the two drawer actions and logging every
 * other action. The collector must be started first: with no subscriber, emit on this flow returns
 * at once and the action is lost. The ExoPlayer is built lazily from the context and released in
 * onCleared.
 */
package fendedor.ios.widget.topwidgets.debug

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import app.addfriend.DebugDto
import app.bottomsheet.ui.MviViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger

class DebugViewModel(private val context: Context) :
    MviViewModel<DebugViewModel.UiState, DebugViewModel.Action>() {

    data class UiState(
        val debugDto: DebugDto? = null,
        val bottomDrawerType: BottomDrawerType = BottomDrawerType.DRAWER_CHART,
        val isDrawerVisible: Boolean = false,
    )

    private val bottomDrawerState = MutableStateFlow(UiState())
    /**
     * Has no replay and no buffer. An action emitted while nothing collects is dropped, and emit
     * suspends until every collector has taken it.
     */
    private val eventFlow = MutableSharedFlow<Action>()
    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(context).build()
    }

    /**
     * Touching player here builds it if it was never used, then clears, stops and releases it.
     */
    override fun onCleared() {
        super.onCleared()
        player.run {
            clearMediaItems()
            stop()
            release()
        }
    }

    fun updateDebugDto(debugDto: DebugDto?) {
        bottomDrawerState.update {
            it.copy(debugDto = debugDto)
        }
    }

    fun launchRefresh() {
        viewModelScope.launch {
            refreshDebugInfo()
        }
    }

    fun showBottomDrawer(type: BottomDrawerType) {
        viewModelScope.launch {
            showDrawer(type)
        }
    }

    /** The debug screen's "Account deletion" button: reloads the debug data. */
    fun refreshData() = launchRefresh()

    private fun refreshDebugInfo() {
        // Only sets debugDto to null. updateDebugDto is the one path in this class that puts a
        // value back.
        bottomDrawerState.update { it.copy(debugDto = null) }
    }

    private suspend fun showDrawer(type: BottomDrawerType) {
        eventFlow.emit(Action.ShowBottomDrawer(type))
    }

    /** Sends a button's action to the collector that [observeEvents] started. */
    fun sendAction(action: Action) {
        viewModelScope.launch { eventFlow.emit(action) }
    }

    /**
     * Applies the actions in [scope]: the drawer ones change the state; a screen that this build
     * lacks (tutorial, guides, rationales) is only logged.
     */
    fun observeEvents(scope: CoroutineScope) {
        // Each call starts another collector, so calling twice applies every action twice.
        // Collection stops when scope is cancelled.
        eventFlow.onEach { action ->
            when (action) {
                is Action.ShowBottomDrawer -> bottomDrawerState.update {
                    it.copy(bottomDrawerType = action.type, isDrawerVisible = true)
                }
                Action.CloseBottomDrawer -> bottomDrawerState.update { it.copy(isDrawerVisible = false) }
                else -> AppLogger.log("debug action $action: no such screen in this build")
            }
        }.launchIn(scope)
    }

    /**
     * The base class gets these same instances, so the state and events it works with are the ones
     * updated here.
     */
    override fun createStateFlow(): MutableStateFlow<UiState> = bottomDrawerState

    override fun createEventChannel(): MutableSharedFlow<Action> = eventFlow

    sealed interface Action {
        data class ShowBottomDrawer(
            val type: BottomDrawerType,
        ) : Action

        object CloseBottomDrawer : Action

        object Tutorials : Action
        object UserGuideForAndroid8 : Action
        object RatingPre : Action
        object NotificationGuide : Action
        object BluetoothRationale : Action
        object ShortcutRationale : Action
        object I18N : Action
        object RewardLoadFailed : Action
    }
}
