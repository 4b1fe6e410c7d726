/*
 * Keeps the home theme screen's state in one StateFlow that several sources update. Pin support is
 * read on IO at creation, the subscribe flag comes from feature config, and the VIP flag follows
 * billingRepo. observeThemes feeds tab and cell lists in through updateCellsFlow, and each call
 * replaces the collection from the call before it. Views read the state through createStateFlow,
 * while createEventChannel exposes a shared flow of events.
 */
package app.theme

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepo
import app.bottomsheet.ui.MviViewModel
import app.model.list.Cell
import app.model.list.Cell.Title
import app.model.list.TabType
import app.theme.data.HomeThemeDataSource
import app.theme.data.HomeThemesFlow
import app.theme.data.RowCount
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.widget.domain.PinWidgetSupportUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import store.BillingItem
import config.FeatureFlags

class ThemeViewModel(
    private val repository: HomeThemeDataSource,
    private val subscriptionChecker: PinWidgetSupportUseCase,
    private val remoteConfig: BillingItem,
    context: Context
) : MviViewModel<ThemeViewModel.UiState, Any>(), KoinComponent {

    /**
     * Has no replay, so an event emitted while nothing collects is not kept.
     */
    private val _events = MutableSharedFlow<Any>()
    /**
     * Public and mutable so the updateCellsFlow extension can write to it; every change goes
     * through update, which applies each copy atomically.
     */
    val _uiState = MutableStateFlow(UiState())

    /** The blocked authors, whose themes the list leaves out. */
    private val themeDatabase: ThemeDatabase by inject()

    /** The VIP state, which the top bar's pro button follows. */
    private val billingRepo: BillingRepo by inject()

    /**
     * Holds the last row count given to observeThemes, so refreshThemes rebuilds with the same
     * layout; it is Row2 until the first call.
     */
    private var rowCount = RowCount.Row2
    /**
     * Holds the current theme collection so a later observeThemes call can cancel it, which leaves
     * only one flow writing cells.
     */
    private var themesJob: Job? = null

    init {
        // Pin support is queried off the main thread, and until it answers the state keeps the
        // default of true.
        viewModelScope.launch(Dispatchers.IO) {
            val isSupport = subscriptionChecker.isPinSupported()
            _uiState.update { it.copy(isSupportedPinAppWidget = isSupport) }
        }

        // The flag is read only here, once, and defaults to false when the key is absent.
        _uiState.update { it.copy(enableSubscribe = FeatureFlags.config.getBoolean("subscribe_enable_for_home", false)) }
        // Copies each VIP value into isPro for as long as viewModelScope is active.
        billingRepo.vipFlow.onEach { vip -> _uiState.update { it.copy(isPro = vip) } }.launchIn(viewModelScope)
    }

    override fun createEventChannel() = _events

    override fun createStateFlow() = _uiState

    /**
     * Loads the home theme groups as title and row cells of [rowCount] themes a row, again each
     * time the blocked authors change.
     */
    fun observeThemes(rowCount: RowCount) {
        this.rowCount = rowCount
        // Cancelling first stops an older flow from overwriting the new cells; on the first call
        // the job is null and nothing is cancelled.
        themesJob?.cancel()
        // flowOn runs the upstream and the onEach state write on IO, and launchIn collects in
        // viewModelScope, so the job ends when the view model is cleared.
        themesJob = HomeThemesFlow(themeDatabase.getBlockAuthorDao().getAuthors(), repository, rowCount)
            .onEach { updateCellsFlow(it) }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    /** Loads the theme list again (debug dialog). */
    fun refreshThemes() = observeThemes(rowCount)

    /** The themes already logged as shown. */
    fun setShownThemeIds(ids: List<String>) {
        // Replaces the whole list rather than appending to it.
        _uiState.update { it.copy(showedItems = ids) }
    }

    fun setShowDebugDialog(state: Boolean) {
        _uiState.update { it.copy(isShowDebugDialog = state) }
    }

    fun updateSelectedTabIndex(tabIndex: Int) {
        // Runs on viewModelScope, so no update happens once the view model is cleared.
        viewModelScope.launch {
            _uiState.update { it.copy(selectedTabIndex = tabIndex) }
        }
    }

    /**
     * An immutable screen snapshot that each setter copies with one field changed. isEmpty starts
     * false, so the state reports empty only after a first cell list arrives.
     */
    data class UiState(
        val selectedTabIndex: Int = 0,
        val isSupportedPinAppWidget: Boolean = true,
        val enableSubscribe: Boolean = false,
        val tabs: List<TabType> = emptyList(),
        val cells: List<Cell> = emptyList(),
        val isEmpty: Boolean = false,
        val isShowDebugDialog: Boolean = false,
        val showedItems: List<String> = emptyList(),
        // BillingRepo.vipFlow: the billing stand-in answers unpaid, so the premium entry stays visible.
        val isPro: Boolean = false,
    ) {
        /**
         * Pairs each Title cell with its position in cells; for example, [Title A, row, Title B]
         * gives [(A, 0), (B, 2)].
         */
        fun getSelectableIndices(): List<Pair<Title, Int>> = cells
            .mapIndexedNotNull { index, cell ->
                if (cell is Title) Pair(cell, index) else null
            }
    }
}
