package app.theme

import androidx.lifecycle.viewModelScope
import app.bottomsheet.ui.MviViewModel
import app.storage.UspPrefs
import app.widget.domain.HomeDataSource
import app.widget.domain.PinWidgetSupportUseCase
import config.FeatureFlags
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import widget.WidgetCell
import widget.WidgetTab

class WidgetViewModel(
    val cellRepo: HomeDataSource,
    val themeRepo: PinWidgetSupportUseCase,
    val featureFlags: FeatureFlags,
    val experiments: UspPrefs,
) : MviViewModel<WidgetViewModel.UiState, Any?>() {

    /**
     * No replay or buffer, so events emitted with no collector are lost.
     */
    val events: MutableSharedFlow<Any?> = MutableSharedFlow()
    val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())

    // region UiState
    data class UiState(
        val selectedTabIndex: Int = 0,
        val isSupportedPinAppWidget: Boolean = true,
        val enableSubscribe: Boolean = false,
        val tabs: List<WidgetTab> = emptyList(),
        val cells: List<WidgetCell> = emptyList(),
        val isNewbieForThemes: Boolean = false,
        val isShowDebugDialog: Boolean = false,
    ) {
        // Only Title cells are kept, paired with their position in the full list, e.g. [a, Title,
        // b, Title] gives indices 1 and 3.
        fun getThemeCellsWithIndex(): List<Pair<WidgetCell, Int>> {
            var index = 0
            return cells.mapNotNull { cell ->
                if (cell !is WidgetCell.Title) {
                    index++
                    null
                } else {
                    Pair(cell, index++)
                }
            }
        }
    }
    // endregion UiState

    init {
        // Until this query finishes, isSupportedPinAppWidget keeps its default of true.
        viewModelScope.launch(zc.T_2.b) {
            val isPinSupported = themeRepo.isPinSupported()
            uiState.update { it.copy(isSupportedPinAppWidget = isPinSupported) }
        }
        // Runs without waiting for the pin query, so the flags can be set before pin support is
        // known.
        refreshState()
    }

    override fun createEventChannel() = events
    override fun createStateFlow() = uiState

    fun refreshState() {
        uiState.update { state ->
            state.copy(
                enableSubscribe = featureFlags.config.getBoolean("subscribe_enable_for_home", false),
                // newbie while the intro flag is on and the stored counter is still below 38
                isNewbieForThemes = experiments.prefs.getBoolean("v1_usp_ifet", true) &&
                        experiments.prefs.getInt(0, "v1_usp_fivc") < 38
            )
        }
    }

    fun setShowDebugDialog(isShow: Boolean) {
        uiState.update { it.copy(isShowDebugDialog = isShow) }
    }

    // region event
    fun selectTab(tabIndex: Int) {
        // Launched in viewModelScope, so the update is cancelled when the view model is cleared.
        viewModelScope.launch { updateSelectedTab(tabIndex) }
    }

    fun applyPinSupport(support: Boolean) {
        // Launched in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { updateThemeIntro(support) }
    }
    // endregion event
}
