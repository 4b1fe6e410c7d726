package app.activity.coroutines

import logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import tracker.dto.res.BaseResDto

class BindWidgetErrorHandler {
    /**
     * Logs the error message and emits nothing into the collector.
     */
    suspend operator fun FlowCollector<BaseResDto<*>?>.invoke(it: Throwable) {
        AppLogger.error(it.message)
    }
}
