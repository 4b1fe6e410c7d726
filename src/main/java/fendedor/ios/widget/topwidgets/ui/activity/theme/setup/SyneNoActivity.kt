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
