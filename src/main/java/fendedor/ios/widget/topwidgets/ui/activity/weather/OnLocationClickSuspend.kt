package fendedor.ios.widget.topwidgets.ui.activity.weather

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import app.weather.coroutines.BaseLoadingBegin
import app.weather.coroutines.BaseLoadingEnd
import app.weather.coroutines.FetchWeatherErrorHandler
import logging.AppLogger
import weather.dto.Coordinate

/**
 * Handles a search result: a granted permission starts locating, and a picked city cancels any
 * running locating job and then loads that city's weather.
 */
internal class OnLocationClickSuspend(
    private val activity: AddWeatherActivity
) : suspend (WeatherSearchResult) -> Unit {
    override suspend fun invoke(searchResult: WeatherSearchResult) {
        when (searchResult) {
            is WeatherSearchResult.PermissionResult -> {
                // A denied permission result does nothing.
                if (searchResult.granted) {
                    activity.viewModel.tryLocating(
                        showWarning = ShowWarningSuspend(activity)
                    )
                }
            }
            is WeatherSearchResult.CityResult -> {
                val city = searchResult.city
                // Read before setSelectedCity runs, so the catch handler receives the selection as
                // it was before this click.
                val locatingPanelData = activity.viewModel.state.value.selectedCity
                val viewModel = activity.viewModel
                // Cancel a locating job that is still running
                val locatingJob = viewModel.locatingJob
                if (locatingJob != null && locatingJob.isActive) {
                    // A failed cancel is only logged, and the city is still selected and fetched.
                    runCatching { viewModel.locatingJob?.cancel(null) }
                        .exceptionOrNull()?.let { e ->
                            AppLogger.log("tryCancelLocating: " + e.message)
                        }
                }
                activity.viewModel.setSelectedCity(city)
                viewModel.uiState.update { value ->
                    value.copy(
                        isLocationChanged = true,
                    )
                }
                val loadingFailedHandlerSuspend = ShowWarningSuspendB(activity)
                val onBeginSuspend = BaseLoadingBegin(viewModel)
                val onEndSuspend = BaseLoadingEnd(viewModel)
                val fetchWeatherInfoCollector = FetchWeatherInfoCollector(viewModel)
                // catch sits after onEach, so it also handles errors thrown while collecting.
                // onCompletion runs on failure too. The flow is cancelled with viewModelScope.
                viewModel.weatherRepository
                    .fetchWeather(Coordinate(city.latitude, city.longitude), city.name, null)
                    .onStart(onBeginSuspend)
                    .onCompletion(onEndSuspend)
                    .onEach(fetchWeatherInfoCollector)
                    .catch(FetchWeatherErrorHandler(loadingFailedHandlerSuspend, viewModel, locatingPanelData))
                    .launchIn(viewModel.viewModelScope)
            }
        }
    }
}
