/*
 * Shows the theme-setup success screen and may attach a banner ad to it. onCreate logs the show
 * with the setup type, then picks a banner source: none for VIP or high-value-region users,
 * otherwise one chosen by ad restriction, mediation type and config flags. A chosen banner is
 * loaded on resume until its callback fires. The callback swaps its content into bannerContent, a
 * Compose state that the screen reads. Every exit route ends in finish(), which adds a fade
 * transition.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setupsuccess

import config.ConfigRepository

import T4.AdRestriction

import V4.BannerUtil

import android.os.Bundle

import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope

import b5.MaxBannerUtil

import c5.DisabledBannerUtil
import c5.SyneNoSuccessBannerUtil

import fendedor.ios.widget.topwidgets.R

import dagger.hilt.android.AndroidEntryPoint

import e5.AdPlacementProvider

import logging.AppLogger

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import la.logEvent

@AndroidEntryPoint
class SyneNoSuccessActivity : Hilt_SyneNoSuccessActivity(), AdPlacementProvider {

    /**
     * Matches the placement given to the Max banner below.
     */
    override val sourceTag: String = "themeguide"

    private val viewModel: SyneNoViewModel by viewModels()

    /**
     * Starts as an empty composable, so the banner slot is blank until a banner loads; assigning a
     * new value recomposes the screen that reads it.
     */
    private val bannerContent = mutableStateOf<@Composable () -> Unit>({})

    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, R.anim.anim_load_more_finish)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("theme_install_success_show", "all")
        // An exhaustive when over the three setup types; the label is computed once and reused for
        // the continue and more click events.
        val setupType = when (viewModel.currentState.setupType) {
            is SyneNoState.Widget -> "widget"
            is SyneNoState.Icon -> "icon"
            is SyneNoState.Wallpaper -> "wallpaper"
        }
        logEvent("theme_install_success_show", setupType)
        enableEdgeToEdge()

        // True only when ads are restricted and the restricted-banner flag is off; restricted with
        // the flag on gives false, so the ad may show.
        val isAdRestricted = AdRestriction.isRestricted() &&
            !ConfigRepository.getInstance().dataSource.getValue(ConfigRepository.KEY_THEME_SUCCESS_BANNER_RESTRICTED, false)
        // VIP is checked before region; either way no banner is chosen and bannerContent stays
        // empty.
        if (viewModel.currentState.isVip) {
            AppLogger.tag("SyneNoSuccessDialog")
            AppLogger.debug("isVip, skip loading ad")
        } else if (viewModel.currentState.isHighValueRegion) {
            AppLogger.tag("SyneNoSuccessDialog")
            AppLogger.debug("isHighValueRegion, skip loading ad")
        } else {
            val configRepository = ConfigRepository.getInstance()
            // Restricted uses the restricted flag (default false); Max mediation uses the Max flag
            // (default true); otherwise the general flag (default true) applies. Any flag that is
            // off selects DisabledBannerUtil.
            val banner: BannerUtil = if (AdRestriction.isRestricted()) {
                if (configRepository.dataSource.getValue(ConfigRepository.KEY_THEME_SUCCESS_BANNER_RESTRICTED, false)) {
                    SyneNoSuccessBannerUtil.instance
                } else {
                    DisabledBannerUtil.getInstance()
                }
            } else if (configRepository.isMaxMediation()) {
                if (configRepository.dataSource.getValue(ConfigRepository.KEY_THEME_SUCCESS_MAX_BANNER, true)) {
                    AppLogger.tag("SyneNoSuccessBannerHelper")
                    AppLogger.debug("getInstance: MaxBannerUtil")
                    val maxBanner = MaxBannerUtil.instance
                    // The placement is replaced only when it still equals "max"; any other value
                    // is kept.
                    if (maxBanner.placement == "max") {
                        maxBanner.placement = "themeguide"
                    }
                    maxBanner
                } else {
                    DisabledBannerUtil.getInstance()
                }
            } else {
                if (configRepository.dataSource.getValue(ConfigRepository.KEY_THEME_SUCCESS_BANNER, true)) {
                    AppLogger.tag("SyneNoSuccessBannerHelper")
                    AppLogger.debug("getInstance: SyneNoSuccessBannerUtil")
                    SyneNoSuccessBannerUtil.instance
                } else {
                    DisabledBannerUtil.getInstance()
                }
            }

            // With a disabled banner, no lifecycle observer is set up at all.
            if (banner is DisabledBannerUtil) {
                AppLogger.tag("SyneNoSuccessDialog")
                AppLogger.debug("ad is disabled")
            } else {
                // Stays false until load calls showBanner, so every resume before that retries the
                // load; once it is shown, later resumes do nothing.
                var bannerShown = false
                val showBanner = {
                    bannerShown = true
                    bannerContent.value = { banner.Content() }
                }
                // Loads the banner once the screen is resumed
                lifecycle.eventFlow.onEach { event ->
                    if (event == Lifecycle.Event.ON_RESUME && !bannerShown) {
                        banner.load(this@SyneNoSuccessActivity, showBanner)
                    }
                }.launchIn(lifecycleScope)
            }
        }

        setContent {
            val state by viewModel.state.collectAsState()
            BackHandler { finish() }
            // The ad is visible only when the state allows it and isAdRestricted is false; back,
            // close, continue and more all end in finish(), and continue and more also log the
            // label from onCreate.
            SyneNoSuccessScreen(
                bannerContent = bannerContent.value,
                isAdVisible = state.showAd && !isAdRestricted,
                setupType = state.setupType,
                scenes = state.scenes,
                scenePackStatus = state.scenePackStatus,
                onClose = { finish() },
                onContinueClick = {
                    logEvent("theme_install_success_continue", setupType)
                    finish()
                },
                onMoreClick = {
                    logEvent("theme_install_success_more", setupType)
                    finish()
                }
            )
        }
    }
}
