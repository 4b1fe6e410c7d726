/*
 * Shaped as a flow's start step for the setup screen's batch pin: it logs once under the
 * CustomIcon tag and emits nothing.
 */
package iconsetup

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

/** Logs the start of a batch pin. */
class IconBatchStart(
    private val activity: CustomIconSetupActivity,
    private val continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * The collector and the activity field are not used.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        AppLogger.tag("CustomIcon")
        AppLogger.d("request pin shortcuts")
    }
}
