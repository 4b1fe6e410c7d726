/*
 * Each collect subscribes to the upstream lifecycle-state flow and forwards a state only when it
 * is RESUMED, the highest Lifecycle.State.
 */
package fendedor.ios.widget.topwidgets.ui.activity.coin

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResumedStateFlowC(private val upstream: Flow<Lifecycle.State>) : Flow<Lifecycle.State> {
    override suspend fun collect(collector: FlowCollector<Lifecycle.State>) {
        upstream.collect {
            if (it >= Lifecycle.State.RESUMED) {
                collector.emit(it)
            }
        }
    }
}
