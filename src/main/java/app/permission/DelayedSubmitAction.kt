/*
 * Tap handler for a city-search submit control. When its enabled flag is true it turns that flag
 * off, picks an action from edit mode and the locating status, and then launches a coroutine that
 * restores the flag after delayMillis.
 */
package app.permission

import androidx.compose.ui.focus.FocusManager
import app.weather.coroutines.CityWithCoord
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DelayedSubmitAction(
    private val enabled: Boolean,
    private val onThrottleChanged: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val isEditMode: Boolean,
    private val uiState: AddWeatherViewModel.LocatingStatus,
    private val focusManager: FocusManager,
    private val onClickRequested: () -> Unit,
    private val onCitySelected: (CityWithCoord) -> Unit,
    private val onRefreshRequested: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            onThrottleChanged(false)
            // Outside edit mode the status is ignored: focus is cleared and onRefreshRequested
            // runs.
            if (!isEditMode) {
                focusManager.clearFocus(false)
                onRefreshRequested()
            } else {
                // Idle or LocatingFailed starts a new request, CityFound hands its city on, and
                // any other status does nothing but is still throttled.
                when (val current = uiState) {
                    AddWeatherViewModel.LocatingStatus.Idle,
                    AddWeatherViewModel.LocatingStatus.LocatingFailed -> {
                        focusManager.clearFocus(false)
                        onClickRequested()
                    }

                    is AddWeatherViewModel.LocatingStatus.CityFound -> {
                        onCitySelected(current.city)
                        focusManager.clearFocus(false)
                    }

                    else -> Unit
                }
            }
            // This runs after every branch, including the no-op one, so taps are always re-enabled
            // after the delay.
            scope.launch {
                throttledClickDelayCoroutine(delayMillis, onThrottleChanged)
            }
        }
    }
}
