/*
 * Shaped as a flow's catch step for the editor's pin request: the error's message is logged and
 * the error is not rethrown here, so no result is emitted for it.
 */
package iconedit

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconEditActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

/** Logs an error of the pin request; nothing is retried. */
class PinFlowError(
    private val activity: CustomIconEditActivity,
    private val continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        AppLogger.tag("CustomIconEdit")
        // A null message is printed as the text null.
        AppLogger.d("pin shortcut failed: ${error.message}")
    }
}
