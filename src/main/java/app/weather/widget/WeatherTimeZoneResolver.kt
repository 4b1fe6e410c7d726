/*
 * Trims a current, hourly and daily forecast triple to what lies ahead in the forecast's own zone,
 * and formats temperatures, condition text and UTC offset labels. Implementers supply only
 * resolveZoneId, which turns an offset in seconds into a zone ID string. trimForecast passes it
 * the current weather's timezone value and uses the resulting zone both for the next full hour and
 * for the start of today. The other helpers do not depend on each other.
 */
package app.weather.widget

import android.content.Context
import fendedor.ios.widget.topwidgets.R
import weather.dto.CurrentWeather
import weather.dto.DailyWeather
import weather.dto.WeatherUnit
import weather.dto.HourlyWeather
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

fun interface WeatherTimeZoneResolver {
    fun resolveZoneId(utcOffsetSeconds: Int): String

    // Hourly data starts at the next full hour and daily data at the start of today,
    // while at least 7 hourly and 6 daily entries are kept where available.
    fun trimForecast(
        triple: Triple<CurrentWeather, HourlyWeather, DailyWeather>
    ): Triple<CurrentWeather, HourlyWeather, DailyWeather> {
        // Keeps whole seconds only. The string from resolveZoneId must be accepted by ZoneId.of,
        // or the call throws.
        val nowDateTime =
            OffsetDateTime.ofInstant(
                Instant.ofEpochSecond(Instant.now().epochSecond),
                ZoneId.of(resolveZoneId(triple.first.timezone))
            )
        // For example, 14:35 becomes 15:00, and 23:10 rolls over to 00:00 the next day.
        val nextHourTimestamp =
            nowDateTime
                .plusHours(1)
                .withMinute(0)
                .withSecond(0)
                .withNano(0)
                .toEpochSecond()

        val second = triple.second
        var nextHourIndex = -1
        second.dataList.forEachIndexed { index, hw ->
            if (nextHourIndex < 0 && hw.datetime >= nextHourTimestamp) {
                nextHourIndex = index
                return@forEachIndexed
            }
        }
        // The clamp keeps at least 7 entries. With 48 entries and a match at 45, min(45, 41) gives
        // 41. No match (-1) or fewer than 7 entries gives 0, which keeps the whole list.
        nextHourIndex = Math.max(0, Math.min(nextHourIndex, second.dataList.size - 7))
        val trimmedHourlyWeather =
            HourlyWeather(
                second.code,
                second.message,
                second.count,
                second.dataList.subList(nextHourIndex, second.dataList.size).toList(),
                second.cityParams,
                second.cache,
            )

        // Midnight at the start of today in the resolved zone.
        val todayTimeStamp =
            nowDateTime
                .withHour(0)
                .withMinute(0)
                .withSecond(0)
                .withNano(0)
                .toEpochSecond()

        val third = triple.third
        var nextDailyIndex = -1
        third.dataList.forEachIndexed { index, dw ->
            if (nextDailyIndex < 0 && dw.datetime >= todayTimeStamp) {
                nextDailyIndex = index
                return@forEachIndexed
            }
        }
        // Same clamp with 6: with 10 entries and a match at 8, trimming starts at 4.
        nextDailyIndex = Math.max(0, Math.min(nextDailyIndex, third.dataList.size - 6))
        val trimmedDailyWeather =
            DailyWeather(
                third.code,
                third.message,
                third.cityParams,
                third.cnt,
                third.dataList.subList(nextDailyIndex, third.dataList.size).toList(),
                third.isCache,
            )

        return triple.copy(second = trimmedHourlyWeather, third = trimmedDailyWeather)
    }

    fun isOutsideWindow(updateTime: OffsetDateTime, start: Long, end: Long): Boolean {
        val ts = updateTime.toEpochSecond()
        // Both bounds are inclusive, so a ts equal to start or end counts as inside.
        return !(start <= ts && ts <= end)
    }

    /**
     * Non-metric values are converted from Celsius, so 21.5 gives 70.7, shown as 70; toInt
     * truncates toward zero.
     */
    fun formatTemperature(value: Float, unit: WeatherUnit): String =
        if (unit == WeatherUnit.Metric) "${value.toInt()}"
        else "${(value * 1.8 + 32).toInt()}"

    fun weatherDescription(context: Context, weatherId: Int?, isDayTime: Boolean): String {
        weatherId ?: return ""
        // Chooses by the hundreds digit. Any code outside the 2, 3, 5, 6 and 7 hundreds falls to
        // its last digit, so 800 gives clear (or clear night), 801 gives few clouds and 804 gives
        // clouds.
        return when (weatherId / 100) {
            2 -> context.getString(R.string.weather_thunderstorms)
            3, 5 -> context.getString(R.string.weather_rain)
            6 -> context.getString(R.string.weather_snow)
            7 -> context.getString(R.string.weather_dry)
            else -> when (weatherId % 10) {
                0 -> context.getString(if (isDayTime) R.string.weather_clear else R.string.weather_clear_night)
                1, 2 -> context.getString(R.string.weather_few_clouds)
                else -> context.getString(R.string.weather_clouds)
            }
        }
    }

    fun formatUtcOffsetHoursLabel(utcOffsetSeconds: Int): String {
        // Integer division truncates toward zero, so 19800 gives +5 and -12600 gives -3. The minus
        // sign comes from the number itself, and 0 yields +0.
        val utcOffsetHoursInt = utcOffsetSeconds / 60 / 60
        return if (utcOffsetHoursInt < 0)
            "${utcOffsetHoursInt}"
        else
            "+${utcOffsetHoursInt}"
    }
}
