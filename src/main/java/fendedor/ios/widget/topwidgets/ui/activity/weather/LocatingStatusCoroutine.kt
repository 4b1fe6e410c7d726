/*
 * Pushes a locating status into the city picker's UI state, leaving its other fields unchanged.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel.LocatingStatus
import app.permission.CitiesBottomSheet
import kotlinx.coroutines.flow.update

class LocatingStatusCoroutine(
	private val cityPicker: CitiesBottomSheet,
) {
	suspend operator fun invoke(status: LocatingStatus) {
		cityPicker.uiState.update {
			it.copy(locatingStatus = status)
		}
	}
}
