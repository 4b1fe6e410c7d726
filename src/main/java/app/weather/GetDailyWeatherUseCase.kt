/*
 * Fetches daily weather for a location and returns the data of the body decoded as WeatherResponse
 * of DailyWeather. The request is built like the current-weather one, with cnt set to "10".
 */
package app.weather

import android.content.Context
import dto.JsonConfig
import logging.AppLogger as Logger
import weather.domain.util.HttpHelper as WeatherApi
import app.util.StringDecoder
import weather.dto.Coordinate as Coordinates
import weather.dto.DailyWeather
import weather.dto.BaseWeatherDto as WeatherResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDailyWeatherUseCase(private val context: Context) {

    suspend operator fun invoke(coordinates: Coordinates, city: String?, cityId: String?) =
        WeatherParams(
            lat = coordinates.latitude,
            lon = coordinates.longitude,
            city = city,
            cityId = cityId,
            param = context.commonParams(),
            cnt = "10"
        ).also { params ->
            Logger.log("DailyWeather: $params")
        }.let { params ->
            withContext(Dispatchers.IO) {
                // The request runs on Dispatchers.IO, so the caller's dispatcher is not blocked,
                // and the raw body is logged before decoding.
                WeatherApi.getHttpContent(context = context, url = StringDecoder.decode("", ""), params = params)
            }.also { Logger.log("DailyWeather: $it") }
        }.let {
            JsonConfig.json().decodeFromString(WeatherResponse.serializer(DailyWeather.serializer()), it)
        }.data
}
