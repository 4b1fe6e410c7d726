/*
 * Load path of tryShowRewardAd. After a 200 ms pause it launches a flow built from
 * RewardAdLoadBlock in lifecycleScope. It then asks RewardAds to load the request and stores that
 * flow's job as adLoadJob, so cancelAdLoad can stop it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon

import androidx.lifecycle.lifecycleScope
import customicon.RewardAdLoadBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import rewardads.RewardAds

class RewardAdDelayCoroutine(
    private val onFinished: () -> Unit,
    private val request: RewardAds.Request,
    private val listener: RewardAds.Listener,
    private val activity: CustomIconSetupActivity2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        delay(200L)
        // launchIn returns at once without waiting for the flow, so load is requested right after.
        val launch = flow(RewardAdLoadBlock(null, onFinished, request, listener, activity))
            .launchIn(activity.lifecycleScope)
        RewardAds.load(activity, request, null)
        activity.adLoadJob = launch

    }
}
