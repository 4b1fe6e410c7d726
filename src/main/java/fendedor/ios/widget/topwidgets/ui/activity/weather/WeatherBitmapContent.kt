/*
 * Draws a weather widget bitmap at full width from a city, unit, weather triple, size and style,
 * all wrapped in one MyWidgetDto of type Weather. A null city is replaced by
 * AddWeatherViewModel.defaultCity, so the bitmap always has coordinates. The render target read
 * from LocalRenderTarget in the current composition decides whether the data is passed through
 * unchanged before drawing.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import bitmap.WeatherBitmap
import dto.MyWidgetDto
import dto.WidgetExtraData.WeatherWidgetExtraData
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import weather.dto.CurrentWeather
import weather.dto.DailyWeather
import weather.dto.HourlyWeather
import weather.dto.WeatherUnit
import app.weather.coroutines.CityWithCoord
import render.LocalRenderTarget
import render.PreviewRenderTarget
import widget.style.WeatherStyle

@Composable
fun WeatherBitmapContent(
    resolved: CityWithCoord?,
    weatherUnit: WeatherUnit,
    weather: Triple<CurrentWeather, HourlyWeather, DailyWeather>,
    widgetSize: WidgetSize,
    style: WeatherStyle,
) {
    // This is a var because the preview path swaps in a copy. weather.first, second and third map
    // to current, hourly and daily weather.
    var data: MyWidgetDto =
        MyWidgetDto(
            type = WidgetType.Weather,
            style = style,
            size = widgetSize,
            extraData =
                WeatherWidgetExtraData(
                    coordinate = resolved ?: AddWeatherViewModel.defaultCity,
                    weatherUnit = weatherUnit,
                    currentWeather = weather.first,
                    hourlyWeather = weather.second,
                    dailyWeather = weather.third,
                ),
        )
    val extra = data.extraData
    // This check always passes, because extraData was just built as WeatherWidgetExtraData; it
    // smart-casts extra so it can be copied below.
    check(extra is WeatherWidgetExtraData)
    val renderTarget = LocalRenderTarget.current
    // Only preview render targets get current weather rebuilt from an empty list; every
    // other target draws the data unchanged.
    if (renderTarget is PreviewRenderTarget) {
        val tempWeather = extra.currentWeather.withWeather(emptyList())
        // The copy keeps type, style and size and replaces only currentWeather.
        data = data.copy(extraData = extra.copy(currentWeather = tempWeather))
    }
    WeatherBitmap(
        data = data,
        debugTag = "weather-bitmap",
        modifier = Modifier.fillMaxWidth(),
    )
}
