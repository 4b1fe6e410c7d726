package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.os.Bundle
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import cache.CachedRewardAd
import analytics.Analytics
import logging.AppLogger
import app.reward.LoadState
import app.reward.RewardItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class InstallItemHandler(
    private val state: State<SyneNoViewModel.UiState>,
    private val bundle: Bundle?,
    private val activity: SyneNoActivity
) : (SetupItem) -> Unit {
    override fun invoke(item: SetupItem) {
        // When the flag is false the tap does nothing; a missing key counts as enabled.
        if (activity.remoteConfig.value.source.getBoolean("ad_enable_theme_setup_reward", true)) {
            Analytics.logEvent("ad_reward_add_click", null)
            // Snapshot used for the analytics labels below.
            val currentState = state.value
            val type = when (item) {
                is SetupItem.WallpaperItem -> {
                    Analytics.logEvent(
                        "theme_wallpaper_unlock",
                        "${currentState.style}_${currentState.themeName}"
                    )
                    RewardItemType.Wallpaper
                }
                is SetupItem.IconItem -> {
                    Analytics.logEvent(
                        "theme_icon_unlock",
                        "${currentState.style}_${currentState.themeName}"
                    )
                    RewardItemType.Icon
                }
                is SetupItem.WidgetItem -> {
                    // The widget lookup hits the database, so it runs off the main thread.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        UnlockEventLogger(activity, item, currentState)()
                    }
                    RewardItemType.ThemeWidget
                }
            }.name.lowercase()
            val resultHandler = UnlockClickHandler(activity, item, bundle, state)
            // Set before loading; a failed load or the timeout below turns it off again.
            activity.viewModel.setRewardAdInProgress(true)
            // Earlier jobs are cancelled so a previous tap can neither show a second ad nor
            // disable this attempt.
            activity.rewardStateJob?.cancel()
            activity.rewardStateJob = null
            activity.rewardTimeoutJob?.cancel()
            activity.rewardTimeoutJob = null
            // The last manager is reused while its ad is still loading or already loaded
            val manager = CachedRewardAd.ad?.takeIf {
                val adState = it.adStateFlow.value
                adState is LoadState.Loading || adState is LoadState.LoadSuccess
            } ?: activity.rewardAdManager.value
            // An uninitialized lazy means the holder's manager was picked above.
            if (!activity.rewardAdManager.isInitialized()) {
                AppLogger.tag("RewardAd-Theme")
                AppLogger.log("reuse last RewardAdManager instance")
            }
            // Init is the manager's state before a load starts, so it is skipped like Loading.
            activity.rewardStateJob = manager.adStateFlow
                .filter { it !is LoadState.Loading && it !is LoadState.Init }
                .onEach { adState ->
                    if (adState is LoadState.LoadSuccess) {
                        manager.showAd(activity, type)
                    } else {
                        // The manager reports the reward through its state when the ad closes.
                        if (adState is LoadState.OnAdClosed && adState.isRewarded) resultHandler()
                        activity.viewModel.setRewardAdInProgress(false)
                    }
                }
                .launchIn(activity.rewardScope.value)
            // The collector is attached before load so it cannot miss a state change.
            manager.reloadAd(activity, type)
            // Config value in seconds, e.g. 30 becomes a 30 s wait.
            val timeout = activity.remoteConfig.value.source
                .getInt(30, "ad_reward_load_seconds")
                .toDuration(DurationUnit.SECONDS)
            // Stops waiting for the reward ad once the configured load time has passed
            activity.rewardTimeoutJob = flowOf(Unit)
                .onEach {
                    delay(timeout)
                    // Acts only if loading is still pending; LoadSuccess and failed states are handled
                    // by rewardStateJob.
                    if (manager.adStateFlow.value is LoadState.Loading) {
                        activity.rewardStateJob?.cancel()
                        activity.rewardStateJob = null
                        activity.viewModel.setRewardAdInProgress(false)
                    }
                }
                .launchIn(activity.lifecycleScope)
        }
    }
}
