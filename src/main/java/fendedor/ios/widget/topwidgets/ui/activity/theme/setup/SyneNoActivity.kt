package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ad.banner.ui.BannerAdManager
import ad.banner.ui.BannerLifecycleObserver
import ad.banner.ui.Placement
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import app.storage.UspPrefs
import app.syneno.SetWallpaperCoroutine
import app.syneno.tryInstallIcon as tryInstallIconFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.widget2.WidgetSnackbarHostState
import app.widget.domain.WallpaperType
import base.BaseActivity
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Theme setup screen, Koin version of Hilt_SyneNoActivity: applies a downloaded theme (wallpaper,
 * icon shortcuts, widgets) through SyneNoViewModel. Items locked behind a reward ad or VIP stay
 * locked as the view model gates them (unlock_item rows, BillingRepo.vipFlow). Opened by
 * ThemePreviewActivity when a download finishes and by the home for a theme the user already has.
 */
class SyneNoActivity : BaseActivity() {

    /** Where the screen was opened from (kept as a serializable navigation value, FromValuesProvider). */
    @Serializable
    enum class From { ThemePreview, Home, My }

    /** The home tab that opened the screen. */
    enum class SetupTab { Themes, My }

    val viewModel: SyneNoViewModel by viewModel()
    val themeDatabase: Lazy<ThemeDatabase> = inject()
    val uspPrefs: UspPrefs by inject()
    val snackbarState = WidgetSnackbarHostState()
    val bannerAdManager by lazy {
        BannerAdManager(Placement.THEME_SETUP).also { lifecycle.addObserver(BannerLifecycleObserver(it)) }
    }
    // Reward unlock of InstallItemHandler: the remote switches, this screen's reward ad (theme-setup
    // units), the app scope its state is collected in, and the jobs a new tap cancels.
    val remoteConfig: Lazy<store.BillingItem> = inject()
    val rewardAdManager = lazy(UnlockThemeItemProvider)
    val rewardScope: Lazy<kotlinx.coroutines.CoroutineScope> = inject()
    var rewardStateJob: kotlinx.coroutines.Job? = null
    var rewardTimeoutJob: kotlinx.coroutines.Job? = null
    internal val wallpaperHelper: Lazy<app.widget.domain.WallpaperSetter> = lazy(WallpaperSetterResolver(this))
    val ratingManager: Lazy<app.consent.RatingManager> = lazy(RatingManagerResolver(this))
    /** The wallpaper chooser (home / lock / both); UnlockClickHandler sets onResult before show. */
    val wallpaperSheet by lazy { app.chooser.WallpaperChooserSheet() }

    /** The chooser's answer, before the wallpaper is set (UnlockResultHandler, PurchaseResultHandler). */
    fun handleApplyResult(result: WallpaperType, uiState: SyneNoViewModel.UiState) {
        analytics.Analytics.track("theme_wallpaper_install", "${result.name.lowercase()}_${uiState.themeName}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val themeId = intent.getLongExtra(EXTRA_THEME_ID, 0L)
        // The theme row gives the name shown in the title; unlock items and wallpapers follow the id.
        lifecycleScope.launch { ThemeIdUpdater(viewModel, themeId).invoke(this) }
        setContent {
            SyneNoScreen(this, savedInstanceState)
        }
    }

    fun onBack() {
        finish()
    }

    // Icon install (InstallItemHandler2, ShowRationaleAction): pins the theme icon as a home-screen
    // shortcut; a failed pin (updateDialog) or one the launcher never answered (Timeout) shows the
    // shortcut permission tips.
    val shortcutHelper: Lazy<app.widget.domain.PinShortcutUseCase> = lazy(PinShortcutUseCaseResolver(this))
    val updateDialog by lazy { app.permission.ShortcutPopupDialog(shortcutType = app.permission.WidgetKind.ICON) }

    fun tryInstallIcon(state: SyneNoViewModel.UiState, iconName: String) {
        tryInstallIconFlow(state, iconName)
            .onStart(TryInstallIconStart(this))
            .catch(TryInstallIconError(this))
            .onEach(TryInstallIconResult(this) { lifecycleScope.launch { updateDialog.showSafely(supportFragmentManager) } })
            .launchIn(lifecycleScope)
    }

    companion object {
        const val EXTRA_THEME_ID = "theme_id"
        const val EXTRA_FROM = "from"
        const val EXTRA_AB_TEST_TAB = "default_home_ab_test"

        @JvmStatic
        fun start(context: Context, themeId: Long, from: From, abTestTab: String) {
            context.startActivity(
                Intent(context, SyneNoActivity::class.java)
                    .putExtra(EXTRA_THEME_ID, themeId)
                    .putExtra(EXTRA_FROM, from.name)
                    .putExtra(EXTRA_AB_TEST_TAB, abTestTab)
            )
        }

        @JvmStatic
        fun start(context: Context, themeId: Long, tab: SetupTab, abTestTab: String) =
            start(context, themeId, if (tab == SetupTab.My) From.My else From.Home, abTestTab)

        /** Sets the theme's wallpaper on the chosen screen(s) (the wallpaper chooser sheet). */
        @JvmStatic
        fun tryInstallWallpaper(
            activity: SyneNoActivity,
            onResult: (WallpaperType) -> Unit,
            themeName: String,
            extras: Bundle?,
            type: WallpaperType,
        ) {
            activity.lifecycleScope.launch {
                SetWallpaperCoroutine(onResult, type, activity, themeName, extras).invoke()
            }
        }
    }
}
