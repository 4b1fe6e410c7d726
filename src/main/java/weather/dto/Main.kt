/*
 * Holds the meteorology_elements object of one forecast Item: temperatures, pressure and humidity.
 */
package weather.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sea and ground pressures arrive as nullable strings, unlike the Int pressure, so callers must
 * parse them.
 */
@Serializable
data class Main(
    @SerialName("temperature") val temperature: Float,
    @SerialName("perceived_temperature") val feelsLikeTemperature: Float,
    @SerialName("atmospheric_pres") val pressure: Int,
    @SerialName("moisture") val humidity: Int,
    @SerialName("lowest_temperature") val temperatureMin: Float,
    @SerialName("maximum_temperature") val temperatureMax: Float,
    @SerialName("sea_level_atmospheric_pres") val pressureOfSea: String?,
    @SerialName("grnd_level_atmospheric_pres") val pressureOfGround: String?
)
