/*
 * Holds the widget tab's screen state in a MutableStateFlow and changes it only through copy
 * updates, so every change replaces the whole UiState. On creation it reads pin support on the IO
 * dispatcher, reads the subscribe flag and the intro preferences, and follows the VIP flow for the
 * life of viewModelScope. Tab selection and the intro go through coroutines launched in
 * viewModelScope, while the debug dialog, the home data and the newbie flag are written directly.
 * Closing the intro also writes a preference.
 */
package app.theme

import androidx.lifecycle.viewModelScope
import app.bottomsheet.ui.MviViewModel
import app.storage.UspPrefs
import app.widget.domain.HomeDataSource
import app.widget.domain.PinWidgetSupportUseCase
import config.FeatureFlags
import kotlinx.coroutines.Dispatchers
import store.BillingItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import widget.WidgetCell
import widget.WidgetTab
import app.billing.BillingRepo
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WidgetViewModel(
    val cellRepo: HomeDataSource,
    val themeRepo: PinWidgetSupportUseCase,
    val billingItem: BillingItem,
    val experiments: UspPrefs,
) : MviViewModel<WidgetViewModel.UiState, Any?>(), KoinComponent {

    /** The VIP state, which the premium entry follows. */
    private val billingRepo: BillingRepo by inject()

    val featureFlags = FeatureFlags

    /** The widget kinds and categories the tab lists (the home data). */
    val homeDataSource: HomeDataSource get() = cellRepo

    internal val _uiState get() = uiState
    internal val storage get() = experiments

    override val events: MutableSharedFlow<Any?> = MutableSharedFlow()
    /**
     * Pin support starts as true and stays true until the IO read in init returns.
     */
    override val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())

    // region UiState
    data class UiState(
        val selectedTabIndex: Int = 0,
        val isSupportedPinAppWidget: Boolean = true,
        val enableSubscribe: Boolean = false,
        val tabs: List<WidgetTab> = emptyList(),
        val cells: List<WidgetCell> = emptyList(),
        val isNewbieForThemes: Boolean = false,
        val isShowDebugDialog: Boolean = false,
        // Follows the VIP state (BillingRepo.vipFlow).
        val isVip: Boolean = false,
    ) {
        // Keeps only the Title cells, each paired with its position in the full cell list. The
        // index rises for every cell, kept or not; for example, [Title, other, Title] gives
        // (Title, 0) and (Title, 2).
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
        viewModelScope.launch(Dispatchers.IO) {
            val isPinSupported = themeRepo.isPinSupported()
            uiState.update { it.copy(isSupportedPinAppWidget = isPinSupported) }
        }
        // Runs synchronously during construction, so the subscribe and newbie flags are set before
        // anything can collect the state.
        refreshState()
        // Each VIP value overwrites isVip, and collection stops when viewModelScope is cancelled.
        billingRepo.vipFlow.onEach { vip -> uiState.update { it.copy(isVip = vip) } }.launchIn(viewModelScope)
    }

    override fun createEventChannel() = events
    override fun createStateFlow() = uiState

    /**
     * Can be called again to re-read the config flag and preferences. For example, an intro flag
     * of true with a stored counter of 37 makes the user a newbie, while a false flag rules that
     * out whatever the counter is.
     */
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

    /** The home data arrived: the category chips and the cells of the list. */
    fun onHomeDataChanged(tabs: List<WidgetTab>, cells: List<WidgetCell>) {
        uiState.update { it.copy(tabs = tabs, cells = cells) }
    }

    /** Shows or closes the Themes intro; once closed it is not shown again (v1_usp_ifet). */
    fun setNewbieForThemes(show: Boolean) {
        uiState.update { it.copy(isNewbieForThemes = show) }
        // Writes only while the preference is still true, so repeated closes cause no writes, and
        // calling with true never resets it.
        if (!show && experiments.prefs.getBoolean("v1_usp_ifet", true)) {
            experiments.prefs.putBoolean("v1_usp_ifet", false)
        }
    }

    /**
     * Private and called only from the coroutine that selectTab launches.
     */
    private fun updateSelectedTab(tabIndex: Int) = updateSelectedTabIndexContinuation(tabIndex)

    private fun updateThemeIntro(show: Boolean) = updateThemeIntroDialogVisibilityContinuation(show)

    /**
     * DeleteModeToggleLambda calls this with false right after it asks for the intro.
     */
    fun setShowDebugDialog(isShow: Boolean) {
        uiState.update { it.copy(isShowDebugDialog = isShow) }
    }

    // region event
    fun selectTab(tabIndex: Int) {
        // Launched in viewModelScope, so any unfinished work is cancelled when the view model is
        // cleared.
        viewModelScope.launch { updateSelectedTab(tabIndex) }
    }

    /**
     * DeleteModeToggleLambda calls this with true when the debug data asks for the Themes intro.
     */
    fun showThemeIntro(show: Boolean) {
        viewModelScope.launch { updateThemeIntro(show) }
    }
    // endregion event
}
