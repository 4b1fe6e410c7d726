/*
 * Defines a private suspend FlowCollector error handler that only logs.
 */
package app.debug

import logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector

private val UserDeleteAction: suspend FlowCollector<ApiResponse<String?>?>.(throwable: Throwable) -> Unit = {
    AppLogger.log("删除好友失败")
}
