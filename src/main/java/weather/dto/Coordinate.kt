/*
 * Serializable coordinate pair that keeps latitude and longitude as strings, not numbers.
 */
package weather.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.weather.dto.Coordinate")
data class Coordinate(
    val latitude: String,

    val longitude: String,
)
