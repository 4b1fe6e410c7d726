/*
 * Fetches current weather for a location and returns its payload. Coordinates, the optional city
 * and city id, and context.commonParams() become WeatherParams, which are logged and sent through
 * WeatherApi.getHttpContent on Dispatchers.IO. The raw body is logged, then decoded as
 * WeatherResponse of CurrentWeather, and its data is returned.
 */
package app.weather

import android.content.Context
import dto.JsonConfig
import logging.AppLogger as Logger
import weather.domain.util.HttpHelper as WeatherApi
import app.util.StringDecoder
import weather.dto.Coordinate as Coordinates
import weather.dto.CurrentWeather
import weather.dto.BaseWeatherDto as WeatherResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCurrentWeatherUseCase(private val context: Context) {
    suspend operator fun invoke(coordinates: Coordinates, city: String?, cityId: String?) =
        WeatherParams(
            lat = coordinates.latitude,
            lon = coordinates.longitude,
            city = city,
            cityId = cityId,
            param = context.commonParams()
        ).also { params ->
            Logger.log("CurrentWeather: $params")
        }.let { params ->
            withContext(Dispatchers.IO) {
                WeatherApi.getHttpContent(context = context, url = StringDecoder.decode("", ""), params = params)
            }.also {
                Logger.log("CurrentWeather: $it")
            }
        }.let {
            // Nothing here catches request or decoding failures; they reach the caller.
            JsonConfig.json().decodeFromString(WeatherResponse.serializer(CurrentWeather.serializer()), it)
        }.data
}
