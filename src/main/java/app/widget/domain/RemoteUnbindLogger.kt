/*
 * Logs that the remote user was unbound, only for a non-null response carrying the success code.
 */
package app.widget.domain

import logging.AppLogger
import app.tracker.ResultType
import tracker.dto.res.BaseResDto

internal class RemoteUnbindLogger(private val userId: Int) {
    suspend fun invoke(body: BaseResDto<*>?) {
        if (body != null && body.code == ResultType.SUCCESS.code) {
            AppLogger.info("The remote user(id: $userId) was unbinded")
        }
    }
}
