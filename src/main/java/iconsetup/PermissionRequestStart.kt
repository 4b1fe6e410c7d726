/*
 * Shaped as a flow's start step for a single pin on the setup screen; its message is the same as
 * PinFlowStart's, so only the tag tells the screens apart.
 */
package iconsetup

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

/** Logs a pin tried before the install permission is known. */
class PermissionRequestStart(
    private val activity: CustomIconSetupActivity,
    private val continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Nothing is emitted; the collector and the activity go unused.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        AppLogger.tag("CustomIcon")
        AppLogger.d("request pin shortcut")
    }
}
