package customicon

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import rewardads.RewardAds

/** Hears the outcome of a reward ad shown when the loading countdown ended, then ends the request. */
class CountdownRewardAdCallback(
    private val activity: CustomIconSetupActivity2,
    private val request: RewardAds.Request,
    private val listener: RewardAds.Listener,
    private val onFinished: () -> Unit,
) : RewardAds.Listener {
    override fun onRewarded() {
        listener.onRewarded()
        onFinished()
    }

    override fun onFailed(reason: String) {
        listener.onFailed(reason)
        onFinished()
    }
}

/** Hears the outcome of a reward ad shown offline (without a load), then ends the request. */
class OfflineRewardAdCallback(
    private val activity: CustomIconSetupActivity2,
    private val request: RewardAds.Request,
    private val listener: RewardAds.Listener,
    private val onFinished: () -> Unit,
) : RewardAds.Listener {
    override fun onRewarded() {
        listener.onRewarded()
        onFinished()
    }

    override fun onFailed(reason: String) {
        listener.onFailed(reason)
        onFinished()
    }
}

/** Shows the loaded ad of [adUnitId]; with none, [listener] hears why. */
class RewardAdShowBlock(
    private val activity: CustomIconSetupActivity2,
    private val adUnitId: String,
    private val onFinished: () -> Unit,
    private val offline: Boolean,
    private val listener: RewardAds.Listener,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!RewardAds.show(activity, adUnitId, listener)) {
            listener.onFailed(if (offline) "network not available" else "no ad loaded")
        }
    }
}

/**
 * Waits for the load of [request]'s ad unit to end; then stops the countdown and shows what was
 * loaded (or reports that nothing was).
 */
class RewardAdLoadBlock(
    private val continuation: Continuation<*>?,
    private val onFinished: () -> Unit,
    private val request: RewardAds.Request,
    private val listener: RewardAds.Listener,
    private val activity: CustomIconSetupActivity2,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        RewardAds.loadResults.first { it.adUnitId == request.adUnitId }
        activity.cancelCountdown()
        val callback = CountdownRewardAdCallback(activity, request, listener, onFinished)
        withContext(Dispatchers.Main, RewardAdShowBlock(activity, request.adUnitId, onFinished, false, callback, null))
    }
}
