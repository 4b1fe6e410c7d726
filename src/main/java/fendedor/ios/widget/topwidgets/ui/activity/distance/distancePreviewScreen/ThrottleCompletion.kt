/*
 * When shouldRun is set, each invoke reports false, runs the finish action, then launches a job
 * that reports true after the delay. For example, a 500 ms delay gives false at once and true 500
 * ms later. Otherwise, invoke does nothing.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThrottleCompletion(
    private val delayMillis: Long,
    private val onFinished: () -> Unit,
    private val onRunning: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val shouldRun: Boolean
) : () -> Unit {
    override fun invoke() {
        if (shouldRun) {
            val isRunning = false
            onRunning(isRunning)
            onFinished()
            scope.launch {
                throttleClickJob(delayMillis, onRunning)
            }
        }
    }
}
