/*
 * Maps each reward-ad LoadState to its effect on the weather activity: failures and closes reset
 * the view model's loading flags, success waits for the activity to be resumed before calling
 * reloadAd, and reward, click and close events set AdFlags.
 */
package app.weather.coroutines

import kotlinx.coroutines.flow.take
import ads.state.AdFlags
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import logging.AppLogger
import app.reward.LoadState
import app.reward.RewardAdManager
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter

class RewardAdStateHandler(
    private val activity: AddWeatherActivity,
    private val onRewardClosed: () -> Unit,
    private val adManager: RewardAdManager
) : suspend (LoadState) -> Unit {

    override suspend fun invoke(loadState: LoadState) {
        when (loadState) {
            // Init and Loading cause no action.
            LoadState.Init -> {
            }

            LoadState.Loading -> {
            }

            LoadState.LoadFailed -> {
                // 加载激励广告失败，显示联网对话框
                AppLogger.tag("Reward-Weather")
                AppLogger.log("load failed, cancel countdown and show network error dialog")
                activity.pendingJob?.cancel()
                activity.pendingJob = null
                activity.viewModel.setAdLoading(false)
                activity.viewModel.isLoading = false
                activity.toolbarConfig.showSafely(activity.supportFragmentManager)
            }

            LoadState.LoadSuccess -> {
                // 加载激励广告成功，停止定时器，开启广告
                AppLogger.tag("RewardAd-Weather")
                AppLogger.log("load success, cancel countdown and show RewardAd")
                activity.pendingJob?.cancel()
                activity.pendingJob = null
                // 展示广告，如果Activity已销毁，就不弹了，否则弹广告
                val weatherFlow = channelFlow<Unit> {
                    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        send(Unit)
                    }
                    awaitClose()
                }.debounce(1000L)
                    .filter { activity.lifecycle.currentState >= Lifecycle.State.RESUMED }
                // take(1) ends collection after the first signal, which cancels the channelFlow,
                // so reloadAd runs at most once per LoadSuccess.
                weatherFlow.take(1).collect {
                    // The placement string lowercases to "weather".
                    adManager.reloadAd(activity, "Weather".lowercase())
                    delay(50L)
                    AdFlags.adsRemoved = true
                }
            }

            LoadState.OnReward -> {
                // 奖励广告发放了奖励
                activity.viewModel.onRewarded()
                // A reward sets both adsRemoved and debugMode in addition to the onRewarded call.
                AdFlags.adsRemoved = true
                AdFlags.debugMode = true
            }

            LoadState.OnAdClicked -> {
                AdFlags.adsRemoved = true
            }

            is LoadState.OnAdClosed -> {
                // 广告关闭了，终止协程
                AdFlags.adsRemoved = true
                // onRewardClosed runs only for rewarded closes, while the loading reset and the
                // collectJob cancel below run for every close.
                if (loadState.isRewarded) {
                    onRewardClosed()
                }
                activity.viewModel.setAdLoading(false)
                activity.viewModel.isLoading = false
                activity.collectJob?.cancel()
                activity.collectJob = null
            }
        }
    }
}
