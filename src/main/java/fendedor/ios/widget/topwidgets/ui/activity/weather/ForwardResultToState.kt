/*
 * Passes a selected weather style straight to the view model's style update, without setting any
 * UI-state flag.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import widget.style.WeatherStyle

internal class ForwardResultToState(
    private val viewModel: AddWeatherViewModel
) : (WeatherStyle) -> Unit {
    override fun invoke(result: WeatherStyle) {
        viewModel.updateWidgetStyle(result)
    }
}
