package iconsetup

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import reward.RewardAds
import rewardad.RewardAdManager
import theme.ThemeInfo

/**
 * Unlocks the set's locked part through a reward ad, racing the timeout: the ad's outcome stops
 * the timeout; a reward installs the set, anything else fails the install.
 */
class InstallReadyHandler(
    private val continuation: Continuation<*>?,
    private val onFail: () -> Unit,
    private val theme: ThemeInfo.Theme,
    private val type: ThemeInfo.Type,
    private val activity: CustomIconSetupActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val callback = object : RewardAds.Callback {
            override fun onRewarded(placement: RewardAds.Placement) {
                activity.viewModel.onUnlocked(theme, type)
            }

            override fun onFailed(placement: RewardAds.Placement, reason: String) {
                onFail()
            }
        }
        RewardAdManager.getInstance().show(activity, RewardAds.Placement.ICONINSTALL, callback)
        activity.cancelPendingJob()
    }
}
