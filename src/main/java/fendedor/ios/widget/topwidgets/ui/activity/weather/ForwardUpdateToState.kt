/*
 * Applies a chosen weather unit by passing it to the view model, then sets isWeatherUnitChanged in
 * the mutable UI state so observers can react to the change.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import kotlinx.coroutines.flow.update
import weather.dto.WeatherUnit

internal class ForwardUpdateToState(
    private val viewModel: AddWeatherViewModel
) : (WeatherUnit) -> Unit {
    override fun invoke(input: WeatherUnit) {
        viewModel.updateWeatherUnit(input)
        viewModel.mutableUiState.update { value ->
            value.copy(
                isWeatherUnitChanged = true,
            )
        }
    }
}
