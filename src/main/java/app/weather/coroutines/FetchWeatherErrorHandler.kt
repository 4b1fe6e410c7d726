/*
 * Handles a failed weather fetch: it shows the unknown-error toast, reselects the given city,
 * which may be null, in the view model, then logs the formatted throwable.
 */
package app.weather.coroutines

import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel
import util.ThrowableFormatter
import logging.AppLogger

suspend fun fetchWeatherErrorHandler(
    showToast: suspend (String) -> Unit,
    viewModel: AddWeatherViewModel,
    cityWithCoord: CityWithCoord?,
    error: Throwable) {
    val errorText = viewModel.stringProvider.getStringPref(R.string.unknownError, "")
    showToast(errorText)
    viewModel.selectCity(cityWithCoord)
    AppLogger.error(ThrowableFormatter.format(error))
}
