/*
 * Maps reward-ad load states onto the owning activity's countdown job, network error dialog,
 * loading flag and reward-ad job. Failure and success both stop the countdown. Success then
 * suspends handleState until the activity has stayed resumed for a second, and shows the ad once;
 * a closed ad clears loading and the reward-ad job.
 */
package app.syneno

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import logging.AppLogger
import app.reward.LoadState
import app.reward.RewardAdManager

class RewardAdStateHandler(
    private val activity: SyneNoActivity,
    private val onFallback: () -> Unit,
    private val adParams: RewardAdManager,
    private val adUnitId: String
) {
    suspend fun handleState(state: LoadState) {
        when {
            // Init and Loading return at once, so the countdown keeps running.
            state is LoadState.Init || state is LoadState.Loading -> return
            state is LoadState.LoadFailed -> {
                AppLogger.tag("RewardAd-Theme")
                AppLogger.log("load failed, cancel countdown and show network error dialog")
                activity.countdownJob?.cancel(null)
                activity.countdownJob = null
                val fm = activity.supportFragmentManager
                activity.networkErrorDialog.show(fm)
                activity.viewModel.setLoading(false)
            }

            state is LoadState.LoadSuccess -> {
                AppLogger.tag("RewardAd-Theme")
                AppLogger.log("load success, cancel countdown and show RewardAd")
                activity.countdownJob?.cancel(null)
                activity.countdownJob = null
                // Emits whenever the activity reaches RESUMED, until the flow is closed.
                val flow = callbackFlow {
                    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        send(Unit)
                    }
                    awaitClose()
                }.debounce(1000L)
                val filtered = flow.filter {
                    // Rechecks the lifecycle after the wait, dropping the signal if the activity
                    // left RESUMED meanwhile.
                    activity.lifecycle.currentState >= Lifecycle.State.RESUMED
                }
                // take(1) ends collection after the first show, which closes the callback flow and
                // stops repeatOnLifecycle.
                filtered.take(1).collect(RewardAdDelayCollector(adParams, activity, adUnitId))
            }

            state is LoadState.OnAdClicked -> {
            }

            state is LoadState.OnReward -> {
            }

            state is LoadState.OnAdClosed -> {
                // The fallback runs only for a rewarded close; loading is cleared either way.
                if (state.isRewarded) {
                    onFallback()
                }
                activity.viewModel.setLoading(false)
                activity.rewardAdJob?.cancel(null)
                activity.rewardAdJob = null
            }
        }
    }

    private class RewardAdDelayCollector(
        private val adParams: RewardAdManager,
        private val activity: SyneNoActivity,
        private val adUnitId: String
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            adParams.show(activity, adUnitId)
            // The short delay keeps emit suspended briefly after show returns.
            delay(50L)
        }
    }
}
