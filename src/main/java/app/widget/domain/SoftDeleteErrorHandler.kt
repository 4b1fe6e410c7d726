/*
 * Catch handler that sends a failed unbind flow's throwable to the error logger untagged.
 */
package app.widget.domain

import app.vivo.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

internal class SoftDeleteErrorHandler {
    suspend fun invoke(downstream: FlowCollector<*>, throwable: Throwable) {
        ErrorLogger.logErrorWithTag(null, throwable)
    }
}
