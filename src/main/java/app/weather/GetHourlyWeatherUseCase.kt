/*
 * Fetches hourly weather for a location. It builds WeatherParams from the coordinates, city, city
 * id, context.commonParams() and cnt "24", logs them, and returns the data of the body decoded as
 * WeatherResponse of HourlyWeather.
 */
package app.weather

import android.content.Context
import dto.JsonConfig
import logging.AppLogger as Logger
import weather.domain.util.HttpHelper as WeatherApi
import app.util.StringDecoder
import weather.dto.Coordinate as Coordinates
import weather.dto.HourlyWeather
import weather.dto.BaseWeatherDto as WeatherResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetHourlyWeatherUseCase(private val context: Context) {

    suspend operator fun invoke(coordinates: Coordinates, city: String?, cityId: String?) =
        WeatherParams(
            lat = coordinates.latitude,
            lon = coordinates.longitude,
            city = city,
            cityId = cityId,
            param = context.commonParams(),
            cnt = "24"
        ).also { params ->
            Logger.log("HourlyWeather: $params")
        }.let { params ->
            withContext(Dispatchers.IO) {
                WeatherApi.getHttpContent(context = context, url = StringDecoder.decode("", ""), params = params)
            }.also { Logger.log("HourlyWeather: $it") }
        }.let {
            // A body that does not fit the HourlyWeather shape makes decoding throw, and the
            // exception reaches the caller uncaught.
            JsonConfig.json().decodeFromString(WeatherResponse.serializer(HourlyWeather.serializer()), it)
        }.data
}
