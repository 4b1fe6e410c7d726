/*
 * Decodes an hourly forecast JSON response via kotlinx.serialization, with @SerialName mapping
 * each JSON key; each dataList entry becomes an Item holding its nested objects.
 */
package weather.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HourlyWeather(
    val code: String,
    @SerialName("message") val message: String?,
    @SerialName("cnt") val count: Int,
    @SerialName("datalist") val dataList: List<Item>,
    @SerialName("city_params") val cityParams: City?,
    @SerialName("is_cache") val cache: Int?
) {
    /**
     * Delegates to Any.toString, so printing shows the class name and hash code rather than the
     * data-class field listing.
     */
    override fun toString(): String = super.toString()

    /**
     * One dataList entry; rainfall and snowfall both decode into the RainfallOrSnowfall shape.
     */
    @Serializable
    data class Item(
        @SerialName("utc_time") val datetime: Long,
        @SerialName("data_prediction_time") val datetimeStr: String?,
        @SerialName("meteorology_elements") val main: Main,
        @SerialName("current_weather") val weather: List<Weather>,
        @SerialName("cloud_condition") val clouds: Cloud,
        @SerialName("wind_condition") val wind: Wind,
        @SerialName("rainfall_params") val rainfall: RainfallOrSnowfall,
        @SerialName("snowcover_params") val snowfall: RainfallOrSnowfall,
        @SerialName("see_condition") val visibility: Int,
        @SerialName("precipitation_probability") val pop: Float
    )
}
