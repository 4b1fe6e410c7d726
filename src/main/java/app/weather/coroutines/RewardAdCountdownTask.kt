/*
 * Waits out a fixed countdown for a reward ad to load, then, if the ad manager still reports
 * Loading, stops the collection and resets the activity's loading state.
 */
package app.weather.coroutines

import logging.AppLogger
import app.reward.LoadState
import app.reward.RewardAdManager
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherActivity
import kotlinx.coroutines.delay
import kotlin.time.Duration

class RewardAdCountdownTask(
    private val countdown: Duration,
    private val adManager: RewardAdManager,
    private val activity: AddWeatherActivity
) : suspend (Unit) -> Unit {
    override suspend fun invoke(value: Unit) {
        // 等待广告加载，广告加载超时
        AppLogger.tag("RewardAd-Weather")
        AppLogger.log("loading countdown($countdown) begin")
        // This suspends the calling coroutine, and cancelling that coroutine during the wait skips
        // the check below.
        delay(countdown)
        AppLogger.tag("RewardAd-Weather")
        AppLogger.log("loading countdown($countdown) end")
        // 如果广告仍在加载状态，关闭加载，显示对话框
        if (adManager.adStateFlow.value == LoadState.Loading) {
            // Cancels the collect job before clearing its reference, then resets both loading
            // flags and calls showSafely.
            activity.collectJob?.cancel()
            activity.collectJob = null
            activity.viewModel.setAdLoading(false)
            activity.viewModel.isLoading = false
            activity.toolbarConfig.showSafely(activity.supportFragmentManager)
        }
    }
}
