package app.weather.widget

import java.time.ZoneOffset
import weather.dto.CurrentWeather
import weather.dto.DailyWeather
import weather.dto.HourlyWeather

/**
 * The zone id of a UTC offset in seconds as the weather server sends it (timezone of the current
 * weather), e.g. 19800 gives "+05:30" and 0 gives "Z"; ZoneId.of accepts both.
 */
fun formatUtcOffset(utcOffsetSeconds: Int): String = ZoneOffset.ofTotalSeconds(utcOffsetSeconds).id

@JvmName("formatUtcOffsetOf")
fun Int.formatUtcOffset(): String = formatUtcOffset(this)

/** The call form GetWeatherInfoUseCase uses for [WeatherTimeZoneResolver.trimForecast]. */
fun trimForecast(
    resolver: WeatherTimeZoneResolver,
    triple: Triple<CurrentWeather, HourlyWeather, DailyWeather>,
): Triple<CurrentWeather, HourlyWeather, DailyWeather> = resolver.trimForecast(triple)
