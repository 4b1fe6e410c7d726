package app.theme

import android.content.Context
import app.bottomsheet.ui.MviViewModel
import app.model.list.Cell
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

class MyViewModel(
    context: Context,
    val widgetRepo: WidgetRepo,
    val themeDatabase: ThemeDatabase,
    val settingsRepo: PinWidgetSupportUseCase,
    val widgetDeleter: SoftDeleteMyWidgetUseCase,
    val scope: CoroutineScope,
    val analytics: ThemeMapper,
    val remoteConfig: ThemeDependencies,
    val featureFlags: FeatureFlags,
) : MviViewModel<MyViewModel.UiState, Any?>() {

    /**
     * No replay or buffer, so an event emitted while nothing collects is dropped.
     */
    val events: MutableSharedFlow<Any?> = MutableSharedFlow()
    /**
     * Starts with subscribe enabled; init replaces it with the config flag, which defaults to
     * false.
     */
    val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    data class UiState(
        val isPinAppWidgetSupported: Boolean = false,
        val deleteMode: Boolean = false,
        val myWidgets: List<Pair<WidgetType, List<WidgetState>>> = emptyList(),
        val myThemes: List<Cell> = emptyList(),
        val enabledSubscribe: Boolean = true,
        val myTab: MyTab = MyTab.THEMES,
        val showEmptyView: Boolean = false
    )

    /**
     * The subscribe flag is read once here, so a later config change is not picked up by this
     * instance.
     */
    init {
        uiState.update { s ->
            s.copy(enabledSubscribe = featureFlags.config.getBoolean("subscribe_enable_for_home", false))
        }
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
}
