/*
 * Stores a reward-ad override as its ordinal under v1_usp_dosrao, the key OverrideViewModel's init
 * reads, and then puts the choice into the view model's uiStateFlow.
 */
package app.ads.override

import app.storage.RewardAdOverrideStatus
import kotlinx.coroutines.flow.update

class RewardAdOverrideSetter(private val viewModel: OverrideViewModel) : (RewardAdOverrideStatus) -> Unit {

    override fun invoke(choice: RewardAdOverrideStatus) {
        viewModel.overrideRepository.prefs.putInt("v1_usp_dosrao", choice.ordinal, false)
        viewModel.uiStateFlow.update { it.copy(overrideStatusOfRewardAd = choice) }
    }
}
