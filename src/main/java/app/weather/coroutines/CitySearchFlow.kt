/*
 * Feeds the view model's city search, keyed by the typed text as the fuzzy word, into the calling
 * flow collector.
 */
package app.weather.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import logging.AppLogger

suspend fun FlowCollector<Any>.collectCitySearch(
    text: String,
    viewModel: AddWeatherViewModel,
) {
    // emitAll below suspends until the search flow completes or is cancelled.
    AppLogger.debug("paging: select by name begin")

    // Создаём Pager-ленту и прокидываем в FlowCollector
    emitAll(
        viewModel.widgetProvider.createCitySearchFlow(
            fuzzyWord = text
        )
    )
}
