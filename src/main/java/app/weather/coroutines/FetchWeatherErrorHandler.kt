package app.weather.coroutines

import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel
import errors.stackTraceText
import logging.AppLogger

suspend fun fetchWeatherErrorHandler(
    showToast: suspend (String) -> Unit,
    viewModel: AddWeatherViewModel,
    cityWithCoord: CityWithCoord,
    error: Throwable) {
    // The toast always shows the generic unknownError text, never the error's own message.
    val errorText = viewModel.stringProvider.getString(R.string.unknownError, null)
    showToast(errorText)
    // The city is still selected even though the weather fetch failed.
    viewModel.setSelectedCity(cityWithCoord)
    AppLogger.error(stackTraceText(error))
}
