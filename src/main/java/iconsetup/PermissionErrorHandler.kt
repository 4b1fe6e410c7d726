/*
 * Shaped as a flow's catch step for a single pin on the setup screen: the error's message is
 * logged under the CustomIcon tag and not rethrown here.
 */
package iconsetup

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

/** Logs an error of a single pin; nothing is retried. */
class PermissionErrorHandler(
    private val activity: CustomIconSetupActivity,
    private val continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        AppLogger.tag("CustomIcon")
        // A null message is printed as the text null.
        AppLogger.d("pin shortcut failed: ${error.message}")
    }
}
