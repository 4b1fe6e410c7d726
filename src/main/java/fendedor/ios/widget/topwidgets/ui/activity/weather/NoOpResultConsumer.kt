/*
 * Accepts a weather style and discards it, for places that need a style callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import widget.style.WeatherStyle

internal object NoOpResultConsumer : (WeatherStyle) -> Unit {
    override fun invoke(weatherStyle: WeatherStyle) {
        // NOP
    }
}
