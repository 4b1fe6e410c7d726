/*
 * Serializable city record read from snake_case JSON keys, with its position held in a nested
 * Coordinate.
 */
package weather.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.weather.dto.City")
data class City(
    @SerialName("city_id")
    val id: Int,

    @SerialName("city_name")
    val name: String,

    @SerialName("city_coordinate")
    val coordinate: Coordinate,

    @SerialName("country_code")
    val country: String,

    @SerialName("population")
    val population: Int,

    @SerialName("tz")
    val timezone: Int,
)
