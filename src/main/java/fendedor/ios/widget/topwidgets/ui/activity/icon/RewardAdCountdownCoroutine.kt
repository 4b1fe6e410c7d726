/*
 * Countdown path of tryShowRewardAd. It waits the configured interval, then cancels the pending
 * ad-load job. Next it runs RewardAdShowBlock on the main thread with the countdown callback and
 * the flag false. Last it clears countdownJob.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon

import customicon.CountdownRewardAdCallback
import customicon.RewardAdShowBlock
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import rewardads.RewardAds
import timber.log.Timber

class RewardAdCountdownCoroutine(
    private val interval: Duration,
    private val activity: CustomIconSetupActivity2,
    private val request: RewardAds.Request,
    private val onFinished: () -> Unit,
    private val listener: RewardAds.Listener
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        Timber.tag("RewardAd")
        Timber.d("loading countdown($interval) begin")
        // delay is cancellable, so a cancelCountdown before the interval ends skips the load
        // cancel, the show and the cleanup.
        delay(interval)
        Timber.tag("RewardAd")
        Timber.d("loading countdown($interval) end")
        activity.cancelAdLoad()
        val adShowListener01 = CountdownRewardAdCallback(activity, request, listener, onFinished)
        // withContext suspends until the show block finishes, so cancelCountdown runs only after
        // it.
        withContext(
            Dispatchers.Main,
            RewardAdShowBlock(activity, request.adUnitId, onFinished, false, adShowListener01, null)
        )
        activity.cancelCountdown()

    }
}
