/*
 * Stores a full-ad override choice as its ordinal under v1_usp_dosfao, the key OverrideViewModel's
 * init reads, then copies the choice into the view model's UI state.
 */
package app.ads.override

import app.storage.FullAdOverrideStatus
import kotlinx.coroutines.flow.update

class FullAdOverrideSetter(private val viewModel: OverrideViewModel) : (FullAdOverrideStatus) -> Unit {

    override fun invoke(choice: FullAdOverrideStatus) {
        viewModel.overrideRepository.prefs.putInt("v1_usp_dosfao", choice.ordinal, false)
        viewModel.uiStateFlow.update { it.copy(overrideStatusOfFullAd = choice) }
    }
}
