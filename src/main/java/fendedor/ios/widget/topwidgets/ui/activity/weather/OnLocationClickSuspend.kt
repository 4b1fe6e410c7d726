/*
 * Handles a search result from the weather activity inside a coroutine. A permission result starts
 * locating through the view model, and locating failures are shown as a warning snackbar. A city
 * result first cancels any locating job that is still active, then selects the city and sets
 * isSelectedCityChanged in the UI state. It then launches a weather fetch for the city's
 * coordinates in the view model's scope, wrapped with hooks that begin and end loading and with an
 * error handler that shows a warning.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import app.weather.coroutines.fetchWeatherErrorHandler
import app.weather.coroutines.loadingBegin
import app.weather.coroutines.loadingEnd
import logging.AppLogger
import weather.dto.Coordinate

internal class OnLocationClickSuspend(
    private val activity: AddWeatherActivity
) : suspend (WeatherSearchResult) -> Unit {
    override suspend fun invoke(searchResult: WeatherSearchResult) {
        when (searchResult) {
            is WeatherSearchResult.PermissionResult -> {
                // When permission was denied, nothing happens.
                if (searchResult.result) {
                    activity.viewModel.tryLocating(
                        onFailed = ShowWarningSuspend(activity)
                    )
                }
            }
            is WeatherSearchResult.CityResult -> {
                val city = searchResult.city
                // This is read before selectCity runs and is later passed to the fetch error
                // handler.
                val locatingPanelData = activity.viewModel.state.value.selectedCity
                val viewModel = activity.viewModel
                // Cancel a locating job that is still running
                val locatingJob = viewModel.locatingJob
                // Any exception thrown while cancelling is logged rather than rethrown, so city
                // selection still goes ahead.
                if (locatingJob != null && locatingJob.isActive) {
                    runCatching { viewModel.locatingJob?.cancel(null) }
                        .exceptionOrNull()?.let { e ->
                            AppLogger.log("tryCancelLocating: " + e.message)
                        }
                }
                activity.viewModel.selectCity(city)
                viewModel.mutableUiState.update { value ->
                    value.copy(
                        isSelectedCityChanged = true,
                    )
                }
                val loadingFailedHandlerSuspend = ShowWarningSuspendB(activity)
                val onBeginSuspend: suspend () -> Unit = { viewModel.loadingBegin() }
                val onEndSuspend: suspend () -> Unit = { viewModel.loadingEnd() }
                val fetchWeatherInfoCollector = FetchWeatherInfoCollector(viewModel)
                // onStart and onCompletion bracket the fetch with the begin and end loading calls,
                // and onCompletion also runs on error or cancellation. Because catch comes after
                // onEach, it also handles exceptions thrown by the collector. launchIn returns at
                // once, so invoke does not wait for the fetch.
                viewModel.weatherRepository(Coordinate(city.latitude, city.longitude), city.cityName, null)
                    .onStart { onBeginSuspend() }
                    .onCompletion { onEndSuspend() }
                    .onEach(fetchWeatherInfoCollector)
                    .catch { fetchWeatherErrorHandler(loadingFailedHandlerSuspend, viewModel, locatingPanelData, it) }
                    .launchIn(viewModel.viewModelScope)
            }
        }
    }
}
