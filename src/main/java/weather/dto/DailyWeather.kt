/*
 * Maps a daily forecast response for kotlinx.serialization: a top-level object holds a status
 * code, an optional message, a city and a list of per-day items, and each item nests a temperature
 * block and a feels-like block. Per-property @SerialName ties each wire key to its Kotlin name.
 * Nullable fields have no defaults, so with default Json settings their keys must still be
 * present, though their values may be null.
 */
package weather.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name sets the serial descriptor name, separately from the JSON keys.
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.weather.dto.DailyWeather")
data class DailyWeather(
    @SerialName("code") val code: Int,
    @SerialName("message") val message: String?,
    @SerialName("city_params") val cityParams: City,
    @SerialName("cnt") val cnt: Int,
    @SerialName("datalist") val dataList: List<Item>,
    @SerialName("is_cache") val isCache: Int?,
) {
    // Uses the default object representation instead of the generated data class one
    override fun toString(): String = super.toString()

    /**
     * Time fields decode as Long. Speed, gust, rainfall, snowfall and pop decode as strings, not
     * numbers, so they need converting before any arithmetic.
     */
    @Serializable
    @SerialName("fendedor.ios.widget.topwidgets.data.weather.dto.DailyWeather.Item")
    data class Item(
        @SerialName("utc_time") val datetime: Long,
        @SerialName("sunrise_utc_time") val sunrise: Long,
        @SerialName("sunset_utc_time") val sunset: Long,
        @SerialName("meteorology_elements") val temperature: Temperature,
        @SerialName("perceived_temperature") val feelsLike: FeelsLike,
        @SerialName("atmospheric_pres") val pressure: Int,
        @SerialName("moisture") val humidity: Int,
        @SerialName("current_weather") val weather: List<Weather>,
        @SerialName("velocity") val speed: String,
        @SerialName("direction") val deg: Int,
        @SerialName("puff") val gust: String?,
        @SerialName("cloudiness") val clouds: Int,
        @SerialName("rainfall") val rainfall: String?,
        @SerialName("snowcover") val snowfall: String?,
        @SerialName("precipitation_probability") val pop: String?,
    )

    /**
     * All six values are required Floats, and the wire keys differ from the property names, for
     * example lowest_temperature becomes min.
     */
    @Serializable
    @SerialName("fendedor.ios.widget.topwidgets.data.weather.dto.DailyWeather.Temperature")
    data class Temperature(
        @SerialName("day_temperature") val day: Float,
        @SerialName("lowest_temperature") val min: Float,
        @SerialName("maximum_temperature") val max: Float,
        @SerialName("night_temperature") val night: Float,
        @SerialName("evening_temperature") val eve: Float,
        @SerialName("morning_temperature") val morn: Float,
    )

    /**
     * Uses the same day, night, evening and morning keys as Temperature but has no min or max.
     */
    @Serializable
    @SerialName("fendedor.ios.widget.topwidgets.data.weather.dto.DailyWeather.FeelsLike")
    data class FeelsLike(
        @SerialName("day_temperature") val day: Float,
        @SerialName("night_temperature") val night: Float,
        @SerialName("evening_temperature") val eve: Float,
        @SerialName("morning_temperature") val morn: Float,
    )
}
