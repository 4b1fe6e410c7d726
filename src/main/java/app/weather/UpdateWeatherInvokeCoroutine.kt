/*
 * Runs on each time-change event and refreshes weather for widgets whose data has expired. Only
 * widgets bound to an app widget and holding weather extra data are checked. It waits a random few
 * seconds, fetches new weather, then updates widget cards and stored weather rows.
 */
package app.weather

import app.vivo.ErrorLogger
import dto.WidgetExtraData.WeatherWidgetExtraData
import dto.appJson
import kotlinx.coroutines.flow.firstOrNull
import logging.AppLogger
import kotlinx.coroutines.delay
import weather.dto.Coordinate
import java.time.OffsetDateTime
import kotlin.math.absoluteValue
import kotlin.random.Random

internal class UpdateWeatherInvokeCoroutine(private val useCase: UpdateWeatherInfoPeriodUseCase) {
    suspend operator fun invoke(time: OffsetDateTime) {
        // The whole loop sits in runCatching, so the first failure ends the pass, is logged here
        // and never reaches the flow's catch.
        runCatching {
            val widgets = useCase.widgetRepo.myWidgetDao().getAll()
            widgets.forEach {
                // A widget with no app-widget binding has nothing on screen and is skipped.
                val bind = useCase.widgetRepo.appWidgetDao().findByMyWidgetId(it.id)
                if (bind.isNullOrEmpty()) {
                } else {// 是否需要更新天气，判断天气的最后现在时间 加 刷新间隔 是否小于 传入的time, 如果小于，则需要更新
                    val extra = it.extraData?.let { data ->
                        appJson.decodeFromString(WeatherWidgetExtraData.serializer(), data)
                    }
                    if (extra == null) {
                    } else {
                        val data = useCase.widgetRepo.weatherInfoDao().getByCityId(extra.id)
                        // Rows without updateTime count as epoch 0; last is null only when there
                        // are no rows, and then the update goes ahead at once.
                        val last = data.maxByOrNull { e -> e.updateTime?.toEpochSecond() ?: 0L }
                        if (null != last) {
                            // Refresh is due one minute early: last update 10:00 with 7200 s gives
                            // 11:59, so a time of 11:58 skips and 12:00 updates. A null updateTime
                            // also skips.
                            val nextRefreshTime = last.updateTime?.plusSeconds(useCase.refreshInterval - 60)
                            if (null == nextRefreshTime || !nextRefreshTime.isBefore(time)) {
                                AppLogger.log("weather data[${last.id}] is not expired[${last.updateTime}], no need to update")
                                return@forEach
                            }
                        }
                        AppLogger.log(
                            "update weather for [${extra.id}-${extra.coordinate.cityName}], last update time: ${last?.updateTime}, current time: $time"
                        )
                        // 延迟一段时间 更新天气数据
                        // 默认取5-34秒
                        val timeToDelay = Random.nextInt().rem(30).absoluteValue + 5
                        // timeToDelay is Random.nextInt() rem 30, in -29..29, made absolute and
                        // plus 5, so 5..34 seconds.
                        AppLogger.tag("UpdateWeather")
                        AppLogger.log("delay $timeToDelay seconds to update weather")
                        // The delay runs inside forEach, so widgets are handled one after another
                        // and the delays add up.
                        delay(timeToDelay * 1000L)
                        AppLogger.tag("UpdateWeather")
                        AppLogger.log("delay $timeToDelay seconds end, start to update weather")
                        // 更新天气数据
                        val weather = useCase.weatherApi(
                            Coordinate(extra.coordinate.latitude, extra.coordinate.longitude),
                            extra.coordinate.cityName,
                            extra.id.toString()
                        ).firstOrNull()
                        // An empty weather flow leaves the stored data as it is.
                        if (weather != null) {
                            val newExtra = extra.copy(
                                currentWeather = weather.first,
                                hourlyWeather = weather.second,
                                dailyWeather = weather.third
                            )
                            // Widget cards are updated before the weather rows; both use the same
                            // new extra data.
                            useCase.updateMyJalreRex(newExtra)
                            useCase.updateWeather(extra.id, newExtra)
                        }
                    }
                }
            }
        }.onFailure { e ->
            ErrorLogger.logErrorWithTag(null, e)
        }
    }
}
