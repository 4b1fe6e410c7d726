/*
 * Holds a city's name and coordinates as strings under short JSON keys.
 */
package app.weather.coroutines

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing country key decodes to an empty string.
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.ui.activity.weather.CityWithCoord")
data class CityWithCoord(
    @SerialName("country") val countryName: String = "",
    @SerialName("name") val cityName: String,
    @SerialName("lat") val latitude: String,
    @SerialName("lon") val longitude: String
)
