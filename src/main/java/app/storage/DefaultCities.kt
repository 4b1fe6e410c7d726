/*
 * Holds one fixed preview: the entry DEFAULT bundles a city with current, hourly and daily
 * weather, all built from literals. Every timestamp is SAMPLE_TIME plus or minus a multiple of
 * HOUR, so the preview is the same on every run. The three weather objects share the same
 * coordinates, and timezone -4 * 3600 gives an offset of -14400 seconds. DefaultCities.DEFAULT is
 * read whole; nothing in the enum changes at runtime.
 */
package app.storage

import app.weather.coroutines.CityWithCoord
import weather.dto.City
import weather.dto.Cloud
import weather.dto.Coordinate
import weather.dto.CurrentWeather
import weather.dto.DailyWeather
import weather.dto.HourlyWeather
import weather.dto.Main
import weather.dto.RainfallOrSnowfall
import weather.dto.Weather
import weather.dto.Wind

/**
 * The city and the bundled weather that the weather editor previews before a city is chosen or
 * located (New York City, the first city of the address database).
 */
enum class DefaultCities(
    val city: CityWithCoord,
    val currentWeather: CurrentWeather,
    val hourlyWeather: HourlyWeather,
    val dailyWeather: DailyWeather,
) {
    /**
     * The hourly list has 24 items, one HOUR apart, whose first temperatures follow 22 - hour % 6
     * (hour 7 gives 21, so values cycle 22 down to 17). The daily list has 10 items, 24 * HOUR
     * apart; sunrise and sunset move by the same step, and the second and third temperatures add
     * day % 3 (day 4 gives 18 and 27). count and cnt match these list lengths, so change them
     * together.
     */
    DEFAULT(
        CityWithCoord("US", "New York City", "40.714272", "-74.005966"),
        CurrentWeather(
            coordinate = Coordinate("40.714272", "-74.005966"),
            currentWeather = listOf(Weather(800, "Clear", "clear sky", "01d")),
            base = "stations",
            main = Main(22f, 22f, 1015, 60, 18f, 26f, null, null),
            visibility = 10000,
            wind = Wind("3.6", "200", null),
            clouds = Cloud(0),
            rainfall = RainfallOrSnowfall(null, null),
            snowfall = RainfallOrSnowfall(null, null),
            utcTime = SAMPLE_TIME,
            sys = CurrentWeather.Sys(SAMPLE_TIME - 6 * HOUR, SAMPLE_TIME + 8 * HOUR),
            timezone = -4 * 3600,
            cityId = 5128581L,
            name = "New York City",
            code = 200,
            isCache = null,
        ),
        HourlyWeather(
            code = "200",
            message = null,
            count = 24,
            dataList = List(24) { hour ->
                HourlyWeather.Item(
                    datetime = SAMPLE_TIME + hour * HOUR,
                    datetimeStr = null,
                    main = Main(22f - hour % 6, 22f - hour % 6, 1015, 60, 18f, 26f, null, null),
                    weather = listOf(Weather(800, "Clear", "clear sky", "01d")),
                    clouds = Cloud(0),
                    wind = Wind("3.6", "200", null),
                    rainfall = RainfallOrSnowfall(null, null),
                    snowfall = RainfallOrSnowfall(null, null),
                    visibility = 10000,
                    pop = 0f,
                )
            },
            cityParams = null,
            cache = null,
        ),
        DailyWeather(
            code = 200,
            message = null,
            cityParams = City(5128581, "New York City", Coordinate("40.714272", "-74.005966"), "US", 8804190, -4 * 3600),
            cnt = 10,
            dataList = List(10) { day ->
                DailyWeather.Item(
                    datetime = SAMPLE_TIME + day * 24 * HOUR,
                    sunrise = SAMPLE_TIME - 6 * HOUR + day * 24 * HOUR,
                    sunset = SAMPLE_TIME + 8 * HOUR + day * 24 * HOUR,
                    temperature = DailyWeather.Temperature(22f, 17f + day % 3, 26f + day % 3, 18f, 21f, 19f),
                    feelsLike = DailyWeather.FeelsLike(22f, 18f, 21f, 19f),
                    pressure = 1015,
                    humidity = 60,
                    weather = listOf(Weather(800, "Clear", "clear sky", "01d")),
                    speed = "3.6",
                    deg = 200,
                    gust = null,
                    clouds = 0,
                    rainfall = null,
                    snowfall = null,
                    pop = "0",
                )
            },
            isCache = null,
        ),
    ),
}

/**
 * Long, so that hour * HOUR and day * 24 * HOUR on Int indices are computed as Long, like
 * SAMPLE_TIME.
 */
private const val HOUR = 3600L

// 2024-06-01 12:00 UTC
private const val SAMPLE_TIME = 1717243200L
