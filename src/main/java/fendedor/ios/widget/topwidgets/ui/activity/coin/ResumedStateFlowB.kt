/*
 * Collecting subscribes to the upstream flow and re-emits only states at or above RESUMED, the
 * highest Lifecycle.State, so earlier states never reach the collector.
 */
package fendedor.ios.widget.topwidgets.ui.activity.coin

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResumedStateFlowB(private val upstream: Flow<Lifecycle.State>) : Flow<Lifecycle.State> {
    override suspend fun collect(collector: FlowCollector<Lifecycle.State>) {
        upstream.collect {
            if (it >= Lifecycle.State.RESUMED) {
                collector.emit(it)
            }
        }
    }
}
