package app.weather

import app.weather.widget.WeatherTimeZoneResolver
import logging.AppLogger
import app.weather.widget.formatUtcOffset
import app.weather.widget.trimForecast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import weather.dto.Coordinate
import weather.dto.CurrentWeather
import weather.dto.DailyWeather
import weather.dto.HourlyWeather

/**
 * Builds one weather snapshot from three sources and also serves as the WeatherTimeZoneResolver
 * handed to trimForecast at the end of invoke.
 */
class GetWeatherInfoUseCase(
    private val currentSource: GetCurrentWeatherUseCase,
    private val hourlySource: GetHourlyWeatherUseCase,
    private val dailySource: GetDailyWeatherUseCase,
) : WeatherTimeZoneResolver {

    /**
     * Delegates entirely to formatUtcOffset with the location id as given.
     */
    override fun resolveZoneId(locationId: Int): String = formatUtcOffset(locationId)
    /**
     * Returns a cold flow that emits one Triple once all three sources have produced a value; an
     * exception from any source ends the flow with that failure.
     */
    operator fun invoke(
        coordinates: Coordinate,
        city: String?,
        cityId:String?,
    ): Flow<Triple<CurrentWeather, HourlyWeather, DailyWeather>> {
        // This log runs as soon as invoke is called, before anything collects the flow, so it
        // appears even if the flow is never collected.
        AppLogger.e("weather_api call_$city")
        // A null or empty city both take the else branch, e.g. city "" is treated like no city.
        return if (city?.isNotEmpty() == true) {
            // The source is not called until collection; onStart and onCompletion bracket that
            // call, and a non-null cause marks failure.
            val currentFlow = flow { emit(currentSource(coordinates, city,cityId)) }
                .onStart { AppLogger.e("weather_api call_current_begin") }
                .onCompletion { cause ->
                    AppLogger.e(if (cause == null) "weather_api call_current_success" else "weather_api call_current_failed")
                }
            val hourlyFlow = flow { emit(hourlySource(coordinates, city,cityId)) }
                .onStart { AppLogger.e("weather_api call_hourly_begin") }
                .onCompletion { cause ->
                    AppLogger.e(if (cause == null) "weather_api call_hourly_success" else "weather_api call_hourly_failed")
                }
            val dailyFlow = flow { emit(dailySource(coordinates, city,cityId)) }
                .onStart { AppLogger.e("weather_api call_daily_begin") }
                .onCompletion { cause ->
                    AppLogger.e(if (cause == null) "weather_api call_daily_success" else "weather_api call_daily_failed")
                }
            // combine collects the three flows concurrently, and since each emits once, exactly
            // one Triple results.
            combine(currentFlow, hourlyFlow, dailyFlow) { c, h, d -> Triple(c, h, d) }
                .onEach { (c, h, d) ->
                    runCatching {
                        // runCatching keeps an exception thrown while building this log line from
                        // failing the weather flow.
                        AppLogger.e("weather_api, current_data_cached: ${c.isCache}, hourly_data_cached: ${h.cache}, daily_data_cached: ${d.isCache}")
                    }
                }
        } else {
            // Here currentSource receives the null or empty city as passed in.
            val currentFlow = flow { emit(currentSource(coordinates, city,cityId)) }
                .onStart { AppLogger.e("weather_api call_current_begin") }
                .onCompletion { cause ->
                    AppLogger.e(if (cause == null) "weather_api call_current_success" else "weather_api call_current_failed")
                }
            // Without a city, hourly and daily requests use the city returned by the current weather.
            currentFlow.flatMapLatest { current ->
                val hourly = flow { emit(hourlySource(coordinates, current.name, current.cityId.toString())) }
                    .onStart { AppLogger.e("weather_api call_hourly_begin") }
                    .onCompletion { cause ->
                        AppLogger.e(if (cause == null) "weather_api call_hourly_success" else "weather_api call_hourly_failed")
                    }
                // The daily request waits for the current result, so these calls run after the
                // current call instead of alongside it.
                val daily = flow { emit(dailySource(coordinates, current.name, current.cityId.toString())) }
                    .onStart { AppLogger.e("weather_api call_daily_begin") }
                    .onCompletion { cause ->
                        AppLogger.e(if (cause == null) "weather_api call_daily_success" else "weather_api call_daily_failed")
                    }
                // flowOf re-wraps the already fetched current value so both branches yield the
                // same Triple shape, and the map and flowOn below apply to both.
                combine(flowOf(current), hourly, daily) { c, h, d -> Triple(c, h, d) }
            }
        }.map { trimForecast(this, it) }.flowOn(Dispatchers.IO)
    }
}
