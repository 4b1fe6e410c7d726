/*
 * Logs only the throwable's message, which may be null, and ignores the collector.
 */
package app.map

import logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector

class UserLoginErrorHandler {
    suspend fun invoke(
        p1: FlowCollector<*>,
        th: Throwable
    ): Any {
        AppLogger.log(th.message)
        return Unit
    }
}
