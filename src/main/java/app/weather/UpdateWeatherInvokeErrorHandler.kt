/*
 * Logs errors from the time-driven weather refresh flow with no tag.
 */
package app.weather

import app.vivo.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateWeatherInvokeErrorHandler {
    suspend operator fun invoke(it: FlowCollector<*>, error: Throwable) {
        ErrorLogger.logErrorWithTag(null, error)
    }
}
