/*
 * Shows the FAQ screen with a banner, a remote-config banner switch and VIP state, and opens one
 * settings dialog per topic when a row is tapped. A single ExoPlayer is built in onCreate, handed
 * to whichever dialog is shown, and released in onDestroy. Each tap logs an analytics event and
 * then shows its dialog, both inside actionQueue.run.
 */
package fendedor.ios.widget.topwidgets.ui.activity.faq

import ad.banner.ui.BannerAdManager
import ad.banner.ui.BannerLifecycleObserver
import ad.banner.ui.Placement
import ad.banner.ui.LoadState
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.BaseActivity
import app.billing.BillingRepo
import analytics.Analytics
import androidx.media3.exoplayer.ExoPlayer
import click.OneClickWrapper
import config.FeatureFlags
import app.permission.ThemeCategory
import app.permission.WidgetSettingsDialog
import org.koin.android.ext.android.get
import app.faq.FaqScreen
import theme.AppTheme

class FAQActivity : BaseActivity() {

    companion object Launcher {
        fun start(context: BaseActivity) {
            context.startActivity(Intent(context, FAQActivity::class.java))
        }
    }

    private var player: ExoPlayer? = null
    /**
     * Being lazy, the banner manager and its lifecycle observer are only created on first read,
     * which happens inside setContent.
     */
    val viewModel by lazy {
        BannerAdManager(Placement.FAQ).also { lifecycle.addObserver(BannerLifecycleObserver(it)) }
    }
    private val settings by lazy { FeatureFlags }
    private val adManager by lazy { get<BillingRepo>() }
    /**
     * One wrapper is shared by all three topic taps.
     */
    private val actionQueue = OneClickWrapper()
    private val wallpaperSection by lazy { WidgetSettingsDialog(ThemeCategory.WALLPAPER) }
    private val iconSection by lazy { WidgetSettingsDialog(ThemeCategory.ICON) }
    private val widgetsSection by lazy { WidgetSettingsDialog(ThemeCategory.WIDGETS) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builder is configured in place before the player is built
        val builder = ExoPlayer.Builder(this)
        player = builder.build()
        setContent {
            // Shows Loading until the flow emits, and collection pauses while the activity is
            // below STARTED.
            val bannerState by viewModel.adStateFlow.collectAsStateWithLifecycle(LoadState.Loading)
            val settingsBannerState by remember {
                // remember keeps the first value read, so config changes after the first
                // composition are not picked up; true is passed as the default.
                mutableStateOf(settings.config.getBoolean("ad_enable_faq_banner", true))
            }
            // With no initial value, collectAsState needs a StateFlow, so its current value is
            // used at once.
            val vip by adManager.vipFlow.collectAsState()
            AppTheme {
                FaqScreen(bannerState, settingsBannerState, vip,
                    onWallpaperFAQClick = {
                        actionQueue.run({
                            Analytics.log("faq_click", "Wallpaper")
                            // The same player instance goes to every dialog.
                            wallpaperSection.showDialog(supportFragmentManager, player)
                        }, false)
                    },
                    onIconFAQClick = {
                        actionQueue.run({
                            Analytics.log("faq_click", "icon")
                            iconSection.showDialog(supportFragmentManager, player)
                        }, false)
                    },
                    onWidgetFAQClick = {
                        actionQueue.run({
                            Analytics.log("faq_click", "widget")
                            widgetsSection.showDialog(supportFragmentManager, player)
                        }, false)
                    },
                    onNavigateUpClicked = { finish() })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.pause()
        player?.stop()
        player?.release()
        // Clearing the field after release means later reads get null rather than a released
        // player.
        player = null
    }
}
