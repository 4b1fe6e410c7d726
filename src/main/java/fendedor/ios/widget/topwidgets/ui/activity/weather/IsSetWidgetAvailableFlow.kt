/*
 * Runs the reward-ad gate before a weather widget is added. It marks loading, cancels the
 * activity's previous collect and countdown jobs, and picks an ad manager. It then starts two jobs
 * in activityScope: one collects the ad state flow through RewardAdStateHandler, which receives a
 * LaunchWidgetFlowAction to add the widget, and one runs a countdown task. Both jobs are stored on
 * the activity so the next run can cancel them.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import cache.CachedRewardAd
import ads.state.AdFlags
import logging.AppLogger
import app.reward.LoadState
import app.reward.RewardAdManager
import app.weather.coroutines.RewardAdCountdownTask
import app.weather.coroutines.RewardAdStateHandler
import app.weather.coroutines.RewardAdStatePredicate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 检查widget是否可用的约束流转换
 * 处理奖励广告流程
 */
class IsSetWidgetAvailableFlow(
    private val activity: AddWeatherActivity,
    private val currentState: AddWeatherViewModel.UiState
) {
    suspend fun run() {
        val onRewardCompleted = LaunchWidgetFlowAction(activity, currentState)
        AdFlags.adsRemoved = true
        activity.viewModel.setAdLoading(true)
        activity.viewModel.isLoading = true
        // Cancelling before reassigning stops an earlier run's collector and countdown from acting
        // on this new attempt.
        activity.collectJob?.cancel()
        activity.collectJob = null
        activity.pendingJob?.cancel()
        activity.pendingJob = null

        val rewardAdManager = CachedRewardAd.ad
        val flow: Flow<LoadState>
        val manager: RewardAdManager
        // A cached manager is reused only while its ad is loading or already loaded. In any other
        // state, or when there is no cached manager, the activity's own manager is used.
        if (rewardAdManager != null && (rewardAdManager.adStateFlow.value is LoadState.Loading || rewardAdManager.adStateFlow.value is LoadState.LoadSuccess)) {
            flow = rewardAdManager.adStateFlow
            manager = rewardAdManager
        } else {
            flow = activity.rewardAdManager.value.adStateFlow
            manager = activity.rewardAdManager.value
        }

        if (!activity.rewardAdManager.isInitialized()) {
            AppLogger.tag("RewardAd-Theme")
            AppLogger.debug("reuse last RewardAdManager instance")
        }

        // Collection starts before reloadAd so that states emitted by the reload are seen.
        // dropWhile skips leading states until the predicate first returns false.
        activity.collectJob = flow
            .dropWhile(RewardAdStatePredicate())
            .onEach(RewardAdStateHandler(activity, onRewardCompleted, manager))
            .launchIn(activity.activityScope)

        AdFlags.consentGiven = false
        manager.reloadAd(activity, "Weather".lowercase())

        // Read from billingManager.source under ad_reward_load_seconds with a default of 30. For
        // example, 30 becomes a 30-second Duration.
        val timeout = activity.billingManager.source
            .getLong("ad_reward_load_seconds", 30)
            .toDuration(DurationUnit.SECONDS)
        // flowOf(Unit) emits once, so the countdown task runs a single time per call of run.
        activity.pendingJob = flowOf(Unit)
            .onEach(
                RewardAdCountdownTask(
                    countdown = timeout,
                    adManager = manager,
                    activity = activity
                )
            )
            .launchIn(activity.activityScope)
    }
}

/**
 * 启动widget流程的Action
 * 延迟后添加widget
 */
class LaunchWidgetFlowAction(
    private val activity: AddWeatherActivity,
    private val currentState: AddWeatherViewModel.UiState
) : () -> Unit {
    /**
     * Returns immediately, and the delayed add runs in activityScope.
     */
    override fun invoke() {
        activity.activityScope.launch {
            SetWidgetDelayedFlow(activity, currentState).run()
        }
    }
}
