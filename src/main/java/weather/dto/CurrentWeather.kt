/*
 * Holds one current-weather reading decoded with kotlinx.serialization, mapping each wire key onto
 * a Kotlin property through @SerialName. Sunrise and sunset sit in the nested Sys type, and
 * withWeather swaps only the condition list.
 */
package weather.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.weather.dto.CurrentWeather")
data class CurrentWeather(
    val coordinate: Coordinate,
    @SerialName("current_weather")
    val currentWeather: List<Weather>,
    @SerialName("internal_base")
    val base: String,
    @SerialName("meteorology_elements")
    val main: Main,
    @SerialName("see_condition")
    val visibility: Int,
    @SerialName("wind_condition")
    val wind: Wind,
    @SerialName("cloud_condition")
    val clouds: Cloud?,
    @SerialName("rainfall_params")
    val rainfall: RainfallOrSnowfall,
    @SerialName("snowcover_params")
    val snowfall: RainfallOrSnowfall,
    @SerialName("utc_time")
    val utcTime: Long, // UTC
    @SerialName("system_params")
    val sys: Sys,
    @SerialName("tz")
    val timezone: Int,
    @SerialName("city_id")
    val cityId: Long,
    @SerialName("city_name")
    val name: String, // City name
    val code: Int,
    @SerialName("is_cache")
    val isCache: Int?,
) {

    // Uses the default object representation instead of listing the fields
    override fun toString(): String = super.toString()

    /**
     * Sunrise and sunset are read as Long values from the sunrise_utc_time and sunset_utc_time
     * keys.
     */
    @Serializable
    @SerialName("fendedor.ios.widget.topwidgets.data.weather.dto.CurrentWeather.Sys")
    data class Sys(
        // UTC time
        @SerialName("sunrise_utc_time")
        val sunrise: Long,
        @SerialName("sunset_utc_time")
        val sunset: Long
    )


    /**
     * Builds a new instance through the data-class copy, leaving this object and every other field
     * unchanged.
     */
    fun withWeather(weather: List<Weather>): CurrentWeather {
        return copy(currentWeather = weather)
    }
}
