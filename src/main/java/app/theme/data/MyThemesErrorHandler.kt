/*
 * Logs the error with a fixed tag, then emits an empty list so the collector gets an empty result
 * instead of the failure.
 */
package app.theme.data

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.model.list.Cell

class MyThemesErrorHandler(
    private val error: Throwable,
    private val collector: FlowCollector<List<Cell>>,
) {

    suspend fun handle() {
        AppLogger.d(error, "GetMyThemesDataFlowUseCase")
        collector.emit(emptyList())
    }
}
