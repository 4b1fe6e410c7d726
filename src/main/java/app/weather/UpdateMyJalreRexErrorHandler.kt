/*
 * Logs any error from the widget-update flow under the "UpdateWeather" tag.
 */
package app.weather

import app.vivo.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateMyJalreRexErrorHandler {
    suspend operator fun invoke(it: FlowCollector<*>, error: Throwable) {
        ErrorLogger.logErrorWithTag(tag = "UpdateWeather", t = error)
    }
}
