package app.weather

import android.content.Context
import dto.JsonConfig
import logging.AppLogger as Logger
import app.network.WeatherApi
import app.util.StringDecoder
import app.weather.model.Coordinates
import weather.dto.DailyWeather
import app.weather.model.WeatherResponse
import b9.c0_2
import zc.T_2

class GetDailyWeatherUseCase(private val context: Context) {

    suspend operator fun invoke(coordinates: Coordinates, unit: String, lang: String) =
        WeatherRequest(
            lat = coordinates.lat,
            lon = coordinates.lon,
            units = unit,
            lang = lang,
            params = WeatherQueryParams.commonParams(context),
            exclude = "10"
        ).also { params ->
            Logger.log("DailyWeather: $params")
        }.let { params ->
            c0_2.f(T_2.b) {
                WeatherApi.getHttpContent(context = context, weatherUrlModel = StringDecoder.decode("", ""), params = params)
            }.also { Logger.log("DailyWeather: $it") }
        }.let {
            JsonConfig.json().a(WeatherResponse.serializer(DailyWeather.serializer()), it)
        }.data
}
