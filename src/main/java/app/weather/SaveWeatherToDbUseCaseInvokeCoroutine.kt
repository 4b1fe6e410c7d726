/*
 * Stores a successful weather state as JSON, keeping one row per location. When no row exists for
 * the state's locationId, a new one is inserted. Otherwise the newest row is refreshed if it is
 * older than the reading, and every other row is deleted. Exceptions are reported, not thrown.
 */
package app.weather

import dto.JsonConfig
import app.data.WeatherState
import app.db.entity.WeatherEntity
import app.reporting.ErrorReporter
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

class SaveWeatherToDbUseCaseInvokeCoroutine(private val currentWeather: WeatherState, private val weatherRepo: WeatherRepoAdapter) {
    suspend operator fun invoke() {
        runCatching {
            // runCatching is inline, so this return leaves invoke itself, and non-Success states
            // save nothing.
            if (currentWeather !is WeatherState.Success) return
            val currentWeatherData = currentWeather.weather

            // Only the instant of cd is used below, so the zone does not change comparisons. A
            // zone id that ZoneId.of rejects still throws, and that exception is reported.
            val cd = OffsetDateTime.ofInstant(
                Instant.ofEpochSecond(currentWeatherData.time),
                ZoneId.of(weatherRepo.resolveZoneId(currentWeatherData.timezoneOffset))
            )

            val savedItems = weatherRepo.widgetRepo.weatherDao().findByLocationId(currentWeather.weather.locationId)

            if (savedItems.isEmpty()) {
                weatherRepo.widgetRepo.weatherDao().insert(
                    WeatherEntity(
                        0L,
                        currentWeather.weather.locationId,
                        JsonConfig.json().c(WeatherState.Success.serializer(), currentWeather),
                        currentWeather.isCurrent,
                        null, null, null, null, null, null, null, null, null, null, null,
                        false,
                        null, null, null
                    )
                )
            } else {
                // Newest saved row; a row without an update time counts as current
                val minDatedItem = savedItems.maxBy { (it.updatedAt ?: cd).toEpochSecond() }

                // A null updatedAt makes this false. For example, with rows at 100 and null and cd
                // at 200, the null row counts as 200 and wins. It is not updated, and the 100 row
                // is deleted.
                if (minDatedItem.updatedAt?.isBefore(cd) == true) {
                    weatherRepo.widgetRepo.weatherDao().update(
                        minDatedItem.copy(
                            weatherData = JsonConfig.json().c(WeatherState.Success.serializer(), currentWeather)
                        )
                    )
                }

                // Only the newest row is kept
                val duplicates = savedItems - minDatedItem
                if (duplicates.isNotEmpty()) {
                    weatherRepo.widgetRepo.weatherDao().delete(*duplicates.toTypedArray())
                }
            }
        }.onFailure {
            ErrorReporter.report(null, it)
        }
    }
}
