/*
 * Backs the theme setup screen with one immutable UiState in a MutableStateFlow, which every
 * method changes through copy-on-update. At construction it starts flows keyed on the unlock state
 * and on the wallpaper id; each switches to a fresh subscription when its key changes and feeds
 * unlocked items, wallpapers or widgets into the state, partly through collector helpers. It also
 * seeds flags from remote config, user preferences and SavedStateHandle. contentType and the
 * explore/unlock flags are written back to SavedStateHandle so that init can restore them. Guide
 * flags live both in UiState and in preferences, and selectContentType and onCleared write the
 * preference side.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.Context
import store.BillingItem as AdConfig
import app.billing.BillingRepo
import app.bottomsheet.ui.MviViewModel
import app.storage.UspPrefs
import app.widget.domain.AppContextHolder
import content.ContentType
import entity.UnlockItemEntity
import entity.WallpaperEntity
import app.vivo.ErrorLogger
import app.syneno.subscribeThemeWallpaper
import app.syneno.subscribeUnlockItem
import app.syneno.UnlockStateFlow
import app.syneno.WallpaperIdFlow
import app.syneno.ThemeWidget
import app.syneno.ThemeListEntry
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

@OptIn(ExperimentalCoroutinesApi::class)
class SyneNoViewModel(
    val savedStateHandle: SavedStateHandle,
    val context: Context,
    val scope: CoroutineScope,
    val adConfig: AdConfig,
    val themeDatabase: ThemeDatabase,
    val userState: UspPrefs,
    billingRepo: BillingRepo,
    val widgetRepo: WidgetRepo,
    val themeRepo: AppContextHolder
) : MviViewModel<SyneNoViewModel.UiState, Any>() {

    /**
     * Single source of truth for the screen; every method replaces it with a copy rather than
     * mutating it.
     */
    override val uiState = MutableStateFlow(UiState())
    override val events = MutableSharedFlow<Any>()

    /**
     * Defaults apply until init updates them, and they stay in place for any field whose read in
     * init fails.
     */
    data class UiState(
        val isVip: Boolean = false,
        val isBannerAdEnabled: Boolean = false,
        val isSubscribeEnabled: Boolean = true,
        val themeId: Long = 0,
        val themeName: String = "",
        val style: String = "",
        val wallpapers: List<WallpaperEntity> = emptyList(),
        val contentType: ContentType = ContentType.Wallpaper,
        val iconList: List<SetupCell> = emptyList(),
        val installIconList: List<ThemeListEntry> = emptyList(),
        val widgetList: List<ThemeWidget> = emptyList(),
        val unlockItems: List<UnlockItemEntity> = emptyList(),
        val hasUnlockOrInstallWallpaper: Boolean = false,
        val hasExploreIconsOrWidgets: Boolean = false,
        val isNewbieForSyneNo: Boolean = false,
        val showWallpaperGuide: Boolean = false,
        val showIconGuide: Boolean = false,
        val isRewardAdInProgress: Boolean = false,
        val isRewardAdEnabled: Boolean = false,
        val abTestTab: String = "N",
        val missingPredefineIcons: List<ThemeListEntry> = emptyList(),
    )

    /**
     * Both overrides hand the base class the same instances this class updates, so it observes the
     * same flows.
     */
    override fun createStateFlow(): MutableStateFlow<UiState> = uiState

    override fun createEventChannel(): MutableSharedFlow<Any> = events

    init {
        // distinctUntilChanged keeps an equal unlock state from restarting the subscription, and
        // flatMapLatest cancels the previous subscribeUnlockItem call whenever the state does
        // change.
        UnlockStateFlow(state)
            .distinctUntilChanged()
            .flatMapLatest { flow { subscribeUnlockItem(this@SyneNoViewModel, this, it) } }
            .onEach { items -> uiState.update { it.copy(unlockItems = items) } }
            .launchIn(viewModelScope)
        // One deduplicated id flow drives two pipelines, wallpapers and widgets. Each launchIn
        // collects it separately, so each has its own subscription.
        val wallpaperIdFlow = WallpaperIdFlow(state)
            .distinctUntilChanged()
        wallpaperIdFlow
            .flatMapLatest { flow { subscribeThemeWallpaper(this@SyneNoViewModel, this, it) } }
            .onEach { ThemeWallpaperListCollector(this).onWallpapers(it) }
            .launchIn(viewModelScope)
        // Computed once from the app's files directory and passed to every widget list emission.
        val iconDir = context.filesDir.absolutePath + "/themes/"
        wallpaperIdFlow
            .flatMapLatest { themeDatabase.getWidgetDao().getWidgets(it) }
            .onEach { ThemeWidgetListCollector(this, iconDir).onWidgets(it) }
            .launchIn(viewModelScope)

        viewModelScope.launch(Dispatchers.IO) { RefreshIconsCoroutine(this@SyneNoViewModel).run() }
        billingRepo.vipFlow.onEach { isVip ->
            uiState.update { it.copy(isVip = isVip) }
        }.launchIn(viewModelScope)
        // Any throwable skips the whole update. For example, if the first getBoolean throws,
        // isSubscribeEnabled keeps the UiState default true even though the config fallback here
        // is false.
        try {
            val isBannerAdEnabled = adConfig.source.getBoolean(
                "ad_enable_theme_setup_banner",
                true
            )
            val isRewardAdEnabled = adConfig.source.getBoolean(
                "ad_enable_theme_setup_reward",
                true
            )
            val isSubscribeEnabled = adConfig.source.getBoolean(
                "subscribe_enable_for_theme_setup",
                false
            )
            val isNewbie = userState.prefs.getBoolean(
                "va_usp_infts",
                true
            )
            val showWallpaperGuide = userState.prefs.getBoolean(
                "v1_usp_ifcsw",
                true
            )
            // Saved values are missing on a fresh start, so each one falls back to the same
            // default UiState uses.
            val contentType =
                savedStateHandle.get<ContentType>("contentType") ?: ContentType.Wallpaper
            val hasUnlockOrInstallWallpaper =
                savedStateHandle.get<Boolean>("hasUnlockOrInstallWallpaper") ?: false
            val hasExploreIconsOrWidgets =
                savedStateHandle.get<Boolean>("hasExploreIconsOrWidgets")
            uiState.update {
                it.copy(
                    isBannerAdEnabled = isBannerAdEnabled,
                    isSubscribeEnabled = isSubscribeEnabled,
                    contentType = contentType,
                    hasUnlockOrInstallWallpaper = hasUnlockOrInstallWallpaper,
                    hasExploreIconsOrWidgets = hasExploreIconsOrWidgets ?: false,
                    isNewbieForSyneNo = isNewbie,
                    showWallpaperGuide = showWallpaperGuide,
                    isRewardAdEnabled = isRewardAdEnabled,
                )
            }
        } catch (th: Throwable) {
            ErrorLogger.logErrorWithTag(null, th)
        }
    }

    // True only when widgets exist, the "v1_usp_hmwox" flag is unset and notifications are disabled.
    suspend fun shouldShowGuide(): Boolean {
        // A zero count means no qualifying widget is owned, so the preference and notification
        // checks are skipped.
        val ownedWidget = widgetRepo.myWidgetDao.countWeatherOrXPanelConfigs() != 0
        val informed = userState.prefs.getBoolean("v1_usp_hmwox", false)
        return if (!ownedWidget || informed) {
            false
        } else {
            // Uses the holder's context, not the injected one, to query the notification setting.
            !NotificationManagerCompat.from(themeRepo.context).areNotificationsEnabled()
        }
    }

    /**
     * Only isRewardAdInProgress changes here. isRewardAdEnabled keeps the value read in init.
     */
    fun setRewardAdInProgress(inProgress: Boolean) {
        uiState.update { state -> state.copy(isRewardAdInProgress = inProgress) }
    }

    fun unlockItems(contentType: ContentType, key: String) {
        // Runs in the injected scope with its own IO dispatcher, so the unlock work is not tied to
        // viewModelScope.
        scope.launch(Dispatchers.IO) { UnlockItemsAction(this@SyneNoViewModel, key, contentType).invoke(this) }
    }

    /**
     * The guide setters call uiState.update inside this update, so the outer compare-and-set sees
     * a changed value and re-runs this lambda. The copy it returns is then built from a state
     * whose guide flags are already false.
     */
    fun selectContentType(contentType: ContentType) = uiState.update { state ->
        if (userState.prefs.getBoolean("v1_usp_ifcsw", true)) {
            userState.resetInformedFlag()
        }
        setShowWallpaperGuide(false)
        if (contentType != ContentType.Wallpaper) {
            if (userState.prefs.getBoolean("v1_usp_ifcoii", true)) {
                userState.prefs.setBoolean("v1_usp_ifcoii", false)
            }
            if (userState.prefs.getBoolean("va_usp_infts", true)) {
                userState.prefs.setBoolean("va_usp_infts", false)
            }
            setShowIconGuide(false)
        }
        // Checks the type before this selection, so leaving or toggling off the Icon tab reloads
        // icons in the background.
        if (state.contentType == ContentType.Icon) {
            viewModelScope.launch(Dispatchers.IO) { RefreshIconsCoroutine(this@SyneNoViewModel).run() }
        }
        // Selecting the current type collapses the section to NONE. For example, Wallpaper then
        // Wallpaper gives NONE. SavedStateHandle is not written here, so it keeps the last real
        // type.
        if (contentType == state.contentType) {
            state.copy(contentType = ContentType.NONE)
        } else {
            val b = contentType == ContentType.Icon || contentType == ContentType.Widget
            // Saved so that init restores the same values after the state is rebuilt.
            savedStateHandle["hasExploreIconsOrWidgets"] = b
            savedStateHandle["contentType"] = contentType
            val loadNewbie = userState.prefs.getBoolean(
                "va_usp_infts",
                true
            )
            state.copy(
                contentType = contentType,
                hasExploreIconsOrWidgets = contentType == ContentType.Icon || contentType == ContentType.Widget,
                isNewbieForSyneNo = loadNewbie
            )
        }
    }

    fun markWallpaperUnlocked() {
        // Written to SavedStateHandle before the state so that init restores it on recreation.
        savedStateHandle["hasUnlockOrInstallWallpaper"] = true
        uiState.update { state ->
            state.copy(
                hasUnlockOrInstallWallpaper = true
            )
        }
    }

    override fun onCleared() {
        // Both branches reset the informed flag. Only when the icon guide is still showing is
        // v1_usp_ifcoii also set false, the same write selectContentType makes for non-wallpaper
        // types.
        if (state.value.showIconGuide) {
            userState.resetInformedFlag()
            userState.prefs.setBoolean(
                "v1_usp_ifcoii",
                false
            )
        } else {
            userState.resetInformedFlag()
        }
        super.onCleared()
    }

    /**
     * Replaces the whole list; the caller supplies the complete icon set.
     */
    fun updateIconList(iconList: List<SetupCell>) {
        uiState.update { state ->
            state.copy(
                iconList = iconList
            )
        }
    }

    /**
     * Changes only the state flag. The matching preference is written by selectContentType and
     * onCleared.
     */
    fun setShowIconGuide(showGuide: Boolean) {
        uiState.update { state ->
            state.copy(
                showIconGuide = showGuide
            )
        }
    }

    /**
     * Changes only the state flag. selectContentType calls it with false on every selection.
     */
    fun setShowWallpaperGuide(showGuide: Boolean) {
        uiState.update { state ->
            state.copy(
                showWallpaperGuide = showGuide
            )
        }
    }
}
