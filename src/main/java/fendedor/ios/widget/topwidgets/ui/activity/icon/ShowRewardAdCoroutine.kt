/*
 * Offline path of tryShowRewardAd: it skips loading and runs RewardAdShowBlock on the main thread.
 * The block gets the request's ad unit, the offline callback wrapping the listener and onFinished,
 * and the flag true.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon

import customicon.OfflineRewardAdCallback
import customicon.RewardAdShowBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rewardads.RewardAds

class ShowRewardAdCoroutine(
    private val onFinished: () -> Unit,
    private val request: RewardAds.Request,
    private val listener: RewardAds.Listener,
    private val activity: CustomIconSetupActivity2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        val adShowListener = OfflineRewardAdCallback(activity, request, listener, onFinished)
        // The true flag sets this apart from the countdown path, which passes false.
        withContext(
            Dispatchers.Main,
            RewardAdShowBlock(activity, request.adUnitId, onFinished, true, adShowListener, null)
        )

    }
}
