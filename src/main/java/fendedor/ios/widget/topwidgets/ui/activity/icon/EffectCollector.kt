package fendedor.ios.widget.topwidgets.ui.activity.icon

import iconmodel.CustomIconItem
import kotlin.coroutines.Continuation
import rewardads.RewardAds

/**
 * Acts on the setup view model's events in the second setup screen: installs, and for the locked
 * part of a set a reward ad first (a reward unlocks it, anything else fails the install).
 */
class EffectCollector(
    private val activity: CustomIconSetupActivity2,
    private val continuation: Continuation<*>?,
) : suspend (CustomIconSetupViewModel.Event) -> Unit {
    override suspend fun invoke(event: CustomIconSetupViewModel.Event) {
        when (event) {
            is CustomIconSetupViewModel.Event.Install -> activity.installShortcut(CustomIconItem.from(event.icon))
            is CustomIconSetupViewModel.Event.InstallAll ->
                activity.installShortcuts(ArrayList(event.icons.map(CustomIconItem::from)))
            is CustomIconSetupViewModel.Event.ConfirmInstall -> {
                val listener = object : RewardAds.Listener {
                    override fun onRewarded() = activity.viewModel.onUnlocked(event.theme, event.type)

                    override fun onFailed(reason: String) = event.onFail()
                }
                activity.tryShowRewardAd(RewardAds.Request(activity.configRepo.rewardAdUnitId()), listener) {}
            }
        }
    }
}
