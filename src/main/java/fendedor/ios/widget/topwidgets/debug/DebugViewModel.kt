package fendedor.ios.widget.topwidgets.debug

import androidx.lifecycle.viewModelScope
import dto.DebugDto
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import util.Settings
import viewmodel.BaseViewModel

class DebugViewModel(private val settings: Settings) :
    BaseViewModel<DebugViewModel.UiState, DebugViewModel.Action>() {

    data class UiState(
        val debugDto: DebugDto? = null,
        val bottomDrawerType: BottomDrawerType = BottomDrawerType.DRAWER_CHART,
    )

    private val bottomDrawerState = MutableStateFlow(UiState())
    /**
     * No replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val eventFlow = MutableSharedFlow<Action>()
    /**
     * Built on first access only. onCleared reads it, so clearing creates a player even if none
     * was used.
     */
    private val player: d4.e0_2 by lazy {
        val builder = k4.m_2.b_2(settings.context)
        /**
         * builder.u is assigned last because the check before each assignment requires it to still
         * be false.
         */
        g4.a_2.e(!builder.u)
        builder.s = true
        g4.a_2.e(!builder.u)
        builder.u = true
        k4.a0_2(builder)
    }

    override fun onCleared() {
        super.onCleared()
        player.run {
            o()
            stop()
            a()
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

    override fun getState(): StateFlow<UiState> = bottomDrawerState

    override fun getEvents(): MutableSharedFlow<Action> = eventFlow

    sealed interface Action {
        data class ShowBottomDrawer(
            val type: BottomDrawerType,
        ) : Action

        object CloseBottomDrawer : Action
    }
}
