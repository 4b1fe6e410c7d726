/*
 * Refreshes weather data when the device time changes and keeps stored widgets and weather rows in
 * step. refreshFlow feeds each time event to UpdateWeatherInvokeCoroutine, which calls back into
 * updateMyJalreRex and updateWeather. Repositories, the widget manager, the context and the
 * refresh interval are shared with those helper classes through this instance.
 */
package app.weather

import app.widget.domain.TimeChangedFlowUseCase
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import android.appwidget.AppWidgetManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import dto.WidgetExtraData.WeatherWidgetExtraData
import dto.appJson
import logging.AppLogger
import store.BillingItem

/**
 *
 * 间隔一段时间更新天气数据，基于[TimeChangedFlowUseCase.timeChangedFlow]
 * 需要保证当前设备的时间是正常的
 *
 */
internal class UpdateWeatherInfoPeriodUseCase(
    inAppBillingRepo: BillingItem,
    val source: TimeChangedFlowUseCase,
    val weatherApi: GetWeatherInfoUseCase,
    val widgetRepo: WidgetRepo,
    val appWidgetManager: AppWidgetManager,
    val context: Context,
    val scope: CoroutineScope,
) {
    /**
     * Read once at construction, with 2*60*60 = 7200 as the default argument; the invoke coroutine
     * adds it as seconds to the last update time.
     */
    val refreshInterval: Long =
        inAppBillingRepo.source.getLong("weather_data_refresh_interval", 2 * 60 * 60L)

    /**
     * The widget list is read once up front and each entry goes through the updater on the IO
     * dispatcher; catch logs the error and ends the flow, so widgets after a failing one are
     * skipped.
     */
    suspend fun updateMyJalreRex(weather: WeatherWidgetExtraData) {
        val origin = widgetRepo.myWidgetDao().getAll()
        val updater = UpdateMyJalreRexCoroutine(this, weather)
        val onError = UpdateMyJalreRexErrorHandler()
        origin.asFlow()
            .onEach { updater(it) }
            .catch { onError(this, it) }
            .flowOn(Dispatchers.IO)
            .collect()
    }


    /**
     * The caller passes the city id as interval, and it is used as the key for getByCityId.
     */
    suspend fun updateWeather(
        interval: Long,
        widget: WeatherWidgetExtraData,
    ) {
        // 用新的天气数据覆盖该城市的所有天气记录
        val curWeatherInfo = widgetRepo.weatherInfoDao().getByCityId(interval)

        // Each row keeps its own fields through copy, gets the new weather as JSON, and has
        // createTime set back from the old row.
        widgetRepo.weatherInfoDao().upsertAll(*curWeatherInfo.map {
            it.copy(extraData = appJson.encodeToString(WeatherWidgetExtraData.serializer(), widget)).apply {
                createTime = it.createTime
                // the row id is carried over by copy
            }
        }.toTypedArray())

    }

    /**
     * launchIn starts collection in the shared scope and returns the Job; after catch handles an
     * error, collection stops.
     */
    fun refreshFlow() = run {
        AppLogger.log("weather's data refresh interval: $refreshInterval")
        val updater = UpdateWeatherInvokeCoroutine(this)
        val onError = UpdateWeatherInvokeErrorHandler()
        source.timeChangedFlow()
            .onEach { updater(it) }
            .catch { onError(this, it) }
            .launchIn(scope)
    }


}
