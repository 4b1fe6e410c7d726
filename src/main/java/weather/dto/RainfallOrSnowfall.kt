/*
 * Holds rainfall or snowfall amounts over one and three hours as nullable strings.
 */
package weather.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RainfallOrSnowfall(
    @SerialName("last_one_hour") val last1H: String?,
    @SerialName("last_three_hour") val last3H: String?
)
