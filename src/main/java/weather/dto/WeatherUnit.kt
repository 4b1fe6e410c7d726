package weather.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The temperature unit of a weather widget; the unit picker lists the entries in this order under
 * their labels. Weather data comes in Celsius and Imperial shows it converted to Fahrenheit.
 * Stored by name (valueOf reads it back).
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.weather.dto.WeatherUnit")
enum class WeatherUnit(val label: String) {
    Metric("°C"),
    Imperial("°F"),
}
