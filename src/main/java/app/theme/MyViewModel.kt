package app.theme

import android.content.Context
import app.bottomsheet.ui.MviViewModel
import app.theme.data.RowCount
import app.theme.data.removeTheme
import androidx.lifecycle.viewModelScope
import app.jalrerex.MyWidgetEntity
import app.event.mapper.EventMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import themedto.ThemeLiteDto
import app.theme.data.ThemeDependencies
import app.theme.data.ThemeMapper
import app.widget.domain.PinWidgetSupportUseCase
import app.widget.domain.SoftDeleteMyWidgetUseCase
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import config.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import widget.enumeration.WidgetType
import app.billing.BillingRepo
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyViewModel(
    context: Context,
    val widgetRepo: WidgetRepo,
    val themeDatabase: ThemeDatabase,
    val settingsRepo: PinWidgetSupportUseCase,
    val widgetDeleter: SoftDeleteMyWidgetUseCase,
    val scope: CoroutineScope,
    val analytics: ThemeMapper,
    val remoteConfig: ThemeDependencies,
) : MviViewModel<MyViewModel.UiState, Any?>(), KoinComponent {

    /** The VIP state, which the pro marks follow. */
    private val billingRepo: BillingRepo by inject()

    val featureFlags = FeatureFlags

    internal val _uiState get() = uiState
    internal val database get() = widgetRepo

    /**
     * No replay or buffer, so an event emitted while nothing collects is dropped.
     */
    override val events: MutableSharedFlow<Any?> = MutableSharedFlow()
    /**
     * Starts with subscribe enabled; init replaces it with the config flag, which defaults to
     * false.
     */
    override val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    data class UiState(
        val isPinAppWidgetSupported: Boolean = false,
        val deleteMode: Boolean = false,
        val myWidgets: List<Pair<WidgetType, List<WidgetState>>> = emptyList(),
        val myThemes: List<ThemeLiteDto> = emptyList(),
        val enabledSubscribe: Boolean = true,
        val myTab: MyTab = MyTab.THEMES,
        val showEmptyView: Boolean = false,
        // True until the saved widgets were read the first time.
        val isLoading: Boolean = true,
        // Follows the VIP state (BillingRepo.vipFlow).
        val isPro: Boolean = false,
    ) {
        // The names the My screen reads.
        val widgetGroups: List<Pair<WidgetType, List<WidgetState>>> get() = myWidgets
        val themes: List<ThemeLiteDto> get() = myThemes
        val isEditing: Boolean get() = deleteMode
        val selectedTab: MyTab get() = myTab
        val showEmpty: Boolean get() = showEmptyView
    }

    /**
     * The subscribe flag is read once here, so a later config change is not picked up by this
     * instance.
     */
    init {
        uiState.update { s ->
            s.copy(enabledSubscribe = featureFlags.config.getBoolean("subscribe_enable_for_home", false))
        }
        billingRepo.vipFlow.onEach { vip -> uiState.update { it.copy(isPro = vip) } }.launchIn(viewModelScope)
    }
    override fun createEventChannel() = events
    override fun createStateFlow() = uiState

    /**
     * showEmptyView is computed from the lists at selection time, e.g. choosing WIDGETS with no
     * widgets shows it even when themes exist.
     */
    fun selectTab(myTab: MyTab) {
        uiState.update { state ->
            state.copy(
                myTab = myTab,
                showEmptyView = (state.myWidgets.isEmpty() && myTab == MyTab.WIDGETS) ||
                        (state.myThemes.isEmpty() && myTab == MyTab.THEMES)
            )
        }
    }

    /** The screen came to the front: re-reads whether the launcher can pin widgets. */
    suspend fun onResume() {
        val supported = settingsRepo.isPinSupported()
        uiState.update { it.copy(isPinAppWidgetSupported = supported) }
    }

    /**
     * The saved widgets (not deleted) as the Room database lists them: newest first, grouped by
     * kind in the order each kind first appears.
     */
    fun onWidgetsLoaded(widgets: List<MyWidgetEntity>) {
        val groups = widgets
            .map { EventMapper.toDto(it) }
            .filter { !it.deleted }
            .sortedByDescending { it.updateTime ?: it.createTime }
            .map { WidgetState.Widget(it) }
            .groupBy { it.myWidget.type }
            .toList()
        uiState.update {
            it.copy(
                myWidgets = groups,
                isLoading = false,
                deleteMode = groups.isNotEmpty() && it.deleteMode && it.myTab == MyTab.WIDGETS,
                showEmptyView = (it.myTab == MyTab.WIDGETS && groups.isEmpty()) ||
                    (it.myTab == MyTab.THEMES && it.myThemes.isEmpty()),
            )
        }
    }

    /** The saved themes, as the theme database lists them. */
    fun observeThemes(rowCount: RowCount): Flow<List<ThemeLiteDto>> =
        themeDatabase.getThemeDataDao().observeThemes().map { rows -> rows.map { ThemeMapper.toTheme(it) } }

    fun onThemesLoaded(themes: List<ThemeLiteDto>) = fetchMyThemesContinuation(themes)

    /** Turns the delete mode (the delete marks on the list items) on or off. */
    fun toggleEditing() {
        uiState.update { it.copy(deleteMode = !it.deleteMode) }
    }

    /**
     * Soft-deletes a saved widget: the row stays in the database marked deleted, so the observed
     * list drops it.
     */
    fun deleteWidget(widget: WidgetState) {
        viewModelScope.launch(Dispatchers.IO) { deleteWidget(widget.myWidget) }
    }

    /** Removes a saved theme with its files and the widgets it installed. */
    fun deleteTheme(theme: ThemeLiteDto) {
        viewModelScope.launch(Dispatchers.IO) {
            flow<Unit> { removeTheme(remoteConfig, theme.key) }.collect {}
        }
    }
}
