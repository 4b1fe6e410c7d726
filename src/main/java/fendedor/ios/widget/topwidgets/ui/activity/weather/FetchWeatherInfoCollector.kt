/*
 * Collector that writes each current, hourly and daily weather triple it receives into the view
 * model's UI state, replacing the previous weatherInfo.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import kotlinx.coroutines.flow.update
import weather.dto.CurrentWeather
import weather.dto.DailyWeather
import weather.dto.HourlyWeather

/**
 * 类型: SUSPEND
 * 作用：收集天气信息数据到 ViewModel 状态
 */
internal class FetchWeatherInfoCollector(private val viewModel: AddWeatherViewModel) :
    suspend (Triple<CurrentWeather, HourlyWeather, DailyWeather>) -> Unit {
    override suspend fun invoke(weatherInfo: Triple<CurrentWeather, HourlyWeather, DailyWeather>) {
        // Only weatherInfo changes, and copy keeps the other fields.
        viewModel.mutableUiState.update { state ->
            state.copy(weatherInfo = weatherInfo)
        }
    }
}
