/*
 * Holds the settings screen's state and sends one-shot events for the screen to act on. The state
 * starts with the rate item shown only when the remote config value "show_rate_item" (default
 * "true") parses as true; Kotlin's toBoolean accepts only "true" in any case, so "1" or "yes" hide
 * it. shouldShowThanks starts false. showDialog is the only method here that sends an event.
 */
package fendedor.ios.widget.topwidgets.ui.screen.setting

import androidx.lifecycle.viewModelScope
import d1.ActivityTypeNames
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import n2.DialogTypeNames
import o7.BaseViewModel
import p7.UserDataRepo
import u7.RemoteConfigRepo

class SettingViewModel(
    private val userDataRepo: UserDataRepo,
    private val remoteConfigRepo: RemoteConfigRepo,
) :
    BaseViewModel<SettingViewModel.UiState, SettingViewModel.Event>() {

    /**
     * Has no replay or buffer, so an event emitted while nothing collects is dropped rather than
     * delivered later.
     */
    override val eventFlow = MutableSharedFlow<Event>()

    // Visibility of the rate item is controlled by remote config
    override val uiState = MutableStateFlow(
        UiState(
            isRateEnabled = remoteConfigRepo.remoteConfig.getString(
                "show_rate_item",
                true.toString()
            )
                .toBoolean(),
            shouldShowThanks = false
        )
    )

    fun showDialog(dialogType: Int) {
        // Launching lets non-suspending UI callbacks call this; emit then suspends until every
        // current collector has taken the event.
        viewModelScope.launch {
            eventFlow.emit(Event.ShowDialog(dialogType))
        }
    }

    sealed interface Event {
        /**
         * The toString override prints the name from ActivityTypeNames.nameOf instead of the raw
         * int, so logged events are readable.
         */
        data class StartActivity(val activityType: Int) : Event {
            override fun toString() =
                "StartActivity(activityType=${ActivityTypeNames.nameOf(activityType)})"
        }

        data class ShowDialog(val dialogType: Int) : Event {
            override fun toString(): String {
                return "ShowDialog(dialogType=${DialogTypeNames.nameOf(dialogType)})"
            }
        }

        object Close : Event
    }

    /**
     * The isRateEnabled default only applies to states built elsewhere; the initial state takes
     * its value from remote config.
     */
    data class UiState(
        val isRateEnabled: Boolean = true,
        val shouldShowThanks: Boolean = false
    )
}
