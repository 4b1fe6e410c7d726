/*
 * Serializable cloud cover holder; the JSON key cloudiness fills the property named all.
 */
package weather.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.weather.dto.Cloud")
data class Cloud(
    @SerialName("cloudiness")
    val all: Int,
)
