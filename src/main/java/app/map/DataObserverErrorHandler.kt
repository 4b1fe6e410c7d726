/*
 * Logs the throwable with no tag through ErrorLogger and ignores the collector.
 */
package app.map

import app.vivo.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

class DataObserverErrorHandler {
    suspend fun invoke(p1: FlowCollector<*>, th: Throwable) {
        ErrorLogger.logErrorWithTag(null, th)
    }
}
