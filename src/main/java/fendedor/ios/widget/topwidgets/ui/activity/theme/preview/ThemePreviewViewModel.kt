/*
 * Holds the preview screen's state in one MutableStateFlow, and every change goes through update
 * and copy, so each change keeps the other fields. On creation the view model collects preview
 * themes built from the block-author DAO's authors and the theme data source, and it seeds its
 * flags from preferences and remote config. setThemeLite and blockTheme both do their database
 * work on the IO dispatcher.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import androidx.lifecycle.viewModelScope
import app.bottomsheet.ui.MviViewModel
import app.storage.UspPrefs
import store.BillingItem
import app.theme.data.PreviewThemesFlow
import app.theme.data.ThemeDataSource
import app.theme.data.ThemeDependencies
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import themedto.ThemeLiteDto
import themedto.ThemeAuthorDto
import entity.BlockAuthorEntity
import kotlinx.coroutines.launch

class ThemePreviewViewModel(
    val remoteConfig: BillingItem,
    val themeDatabase: ThemeDatabase,
    val featureFlags: UspPrefs,
    themeDataSource: ThemeDataSource,
    dependencies: ThemeDependencies,
    val scope: CoroutineScope,
) : MviViewModel<ThemePreviewViewModel.UiState, Any>() {
    /**
     * createEventChannel returns this flow as the event stream for MviViewModel.
     */
    private val events10 = MutableSharedFlow<Any>()

    /**
     * An immutable snapshot of the screen. By default there is no theme, the list is empty, all
     * indices are 0, nothing is downloaded, every popup is hidden and abTestTab is "N".
     */
    data class UiState(
        val theme: ThemeLiteDto? = null,
        val themes: List<ThemeLiteDto> = emptyList(),
        val wallpaperIndex: Int = 0,
        val initThemeIndex: Int = 0,
        val currentThemeIndex: Int = 0,
        val downloadState: DownloadState = DownloadState.UnDownload,
        val isShowThemeScrollTip: Boolean = false,
        val isEmpty: Boolean = false,
        val isMoreReportEnable: Boolean = false,
        val isMoreBlockEnable: Boolean = false,
        val isShowMorePopup: Boolean = false,
        val isShowDebugDialog: Boolean = false,
        val abTestTab: String = "N",
    )

    /**
     * The collector classes in this package update this flow directly; createStateFlow and
     * mutableUiState return this same instance.
     */
    val _state: MutableStateFlow<UiState> = MutableStateFlow(UiState())

    override fun createEventChannel(): MutableSharedFlow<Any> = events10

    override fun createStateFlow(): MutableStateFlow<UiState> = _state

    init {
        // Collection is tied to viewModelScope, so it stops when the view model is cleared.
        // Upstream work runs on Dispatchers.IO, and each emission replaces themes and isEmpty.
        PreviewThemesFlow(
            upstream = themeDataSource.themeDatabase.getBlockAuthorDao().getAuthors(),
            previewSource = themeDataSource
        ).flowOn(Dispatchers.IO)
            .flowOn(Dispatchers.IO)
            .onEach { themes ->
                AvailableThemesCollector(viewModel = this@ThemePreviewViewModel).invoke(themes)
            }
            .launchIn(viewModelScope)

        // The update is atomic, so it cannot drop a theme list that the collector stores at the
        // same time. When the keys are missing, the scroll tip stays shown and the report and
        // block options stay off.
        _state.update {
            it.copy(
                isShowThemeScrollTip = featureFlags.prefs.getBoolean("v1_stct", true),
                isMoreReportEnable = remoteConfig.source.getBoolean("theme_enable_more_report", false),
                isMoreBlockEnable = remoteConfig.source.getBoolean("theme_enable_more_block", false)
            )
        }
    }

    /** The state the activity writes its start values into (theme and wallpaper index). */
    val mutableUiState: MutableStateFlow<UiState> get() = _state

    /** Shows this theme, and whether it is already downloaded (UpdateThemeLiteCollector). */
    fun setThemeLite(theme: ThemeLiteDto) {
        // The database lookup runs off the main thread; until it finishes, the state keeps the
        // previous theme and download state.
        viewModelScope.launch(Dispatchers.IO) {
            UpdateThemeLiteCollector(this@ThemePreviewViewModel, theme).invoke(this)
        }
    }

    fun updateABTestTab(tab: String) {
        _state.update { it.copy(abTestTab = tab) }
    }

    fun updateDownloadState(downloadState: DownloadState) {
        _state.update { it.copy(downloadState = downloadState) }
    }

    /** Blocks the theme's author: block_author feeds the author filter of the theme lists. */
    fun blockTheme(author: ThemeAuthorDto) {
        // The insert runs in the injected scope rather than viewModelScope, so its lifetime
        // follows that scope.
        scope.launch(Dispatchers.IO) {
            themeDatabase.getBlockAuthorDao().insert(BlockAuthorEntity(authorId = author.id))
        }
    }

    fun setShowDebugDialog(show: Boolean) {
        _state.update { it.copy(isShowDebugDialog = show) }
    }

    fun setShowThemeScrollTip(show: Boolean) {
        _state.update { it.copy(isShowThemeScrollTip = show) }
    }

    fun setShowMorePopup(show: Boolean) {
        _state.update { it.copy(isShowMorePopup = show) }
    }

}
