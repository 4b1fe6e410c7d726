/*
 * Serializable envelope pairing a numeric code and message with a payload of any type T.
 */
package weather.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.weather.dto.BaseWeatherDto")
data class BaseWeatherDto<T>(
    val code: Int,
    val message: String,
    val data: T,
)
