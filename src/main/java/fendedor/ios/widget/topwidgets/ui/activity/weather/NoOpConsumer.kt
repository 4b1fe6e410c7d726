/*
 * Accepts a weather unit and discards it, for places that need a unit callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import weather.dto.WeatherUnit

internal object NoOpConsumer : (WeatherUnit) -> Unit {
    override fun invoke(weatherUnit: WeatherUnit) {
        // NOP
    }
}
