/*
 * Flow error callback that logs the throwable's message and ignores the collector, swallowing the
 * failure.
 */
package app.activity.coroutines

import logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import tracker.dto.res.BaseResDto

class BindWidgetErrorHandler : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, it: Throwable) {
        AppLogger.error(it.message)
    }
}
