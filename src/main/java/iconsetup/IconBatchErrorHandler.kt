package iconsetup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

/** Logs an error of the batch pin; nothing is retried. */
class IconBatchErrorHandler(
    private val index: Int,
    private val continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        AppLogger.tag("CustomIcon")
        AppLogger.d("pin shortcuts failed: ${error.message}")
    }
}
