package app.theme

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.bottomsheet.ui.MviViewModel
import app.model.list.Cell
import app.model.list.Cell.Title
import app.model.list.TabType
import app.theme.data.HomeThemeDataSource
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
) : MviViewModel<ThemeViewModel.UiState, Any>() {

    private val _events = MutableSharedFlow<Any>()
    val _uiState = MutableStateFlow(UiState())

    init {
        // Pin support is read on IO; until it arrives, isSupportedPinAppWidget keeps its default
        // true.
        viewModelScope.launch(Dispatchers.IO) {
            val isSupport = subscriptionChecker.isPinSupported()
            _uiState.update { it.copy(isSupportedPinAppWidget = isSupport) }
        }

        // Set synchronously in init. update is atomic, so this write and the IO write never drop
        // each other's field.
        _uiState.update { it.copy(enableSubscribe = FeatureFlags.config.getBoolean("subscribe_enable_for_home", false)) }
    }

    override fun createEventChannel() = _events

    override fun createStateFlow() = _uiState

    fun setShowDebugDialog(state: Boolean) {
        _uiState.update { it.copy(isShowDebugDialog = state) }
    }

    /**
     * Applied inside a viewModelScope coroutine, not on return from this call.
     */
    fun updateSelectedTabIndex(tabIndex: Int) {
        viewModelScope.launch {
            _uiState.update { it.copy(selectedTabIndex = tabIndex) }
        }
    }

    data class UiState(
        val selectedTabIndex: Int = 0,
        val isSupportedPinAppWidget: Boolean = true,
        val enableSubscribe: Boolean = false,
        val tabs: List<TabType> = emptyList(),
        val cells: List<Cell> = emptyList(),
        val isEmpty: Boolean = false,
        val isShowDebugDialog: Boolean = false,
        val showedItems: List<String> = emptyList()
    ) {
        /**
         * Pairs each Title with its position in the full cells list, e.g. [Title, X, Title] gives
         * indices 0 and 2.
         */
        fun getSelectableIndices(): List<Pair<Title, Int>> = cells
            .mapIndexedNotNull { index, cell ->
                if (cell is Title) Pair(cell, index) else null
            }
    }
}
