/*
 * Shaped as a flow's start step for the editor's pin request: it logs once under the
 * CustomIconEdit tag before the pin is tried.
 */
package iconedit

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconEditActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

/** Logs a pin tried before the pin permission is known. */
class PinFlowStart(
    private val activity: CustomIconEditActivity,
    private val continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Nothing is emitted; the collector and the activity go unused.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        AppLogger.tag("CustomIconEdit")
        AppLogger.d("request pin shortcut")
    }
}
