/*
 * Filters an upstream lifecycle-state flow, passing on only RESUMED states; since RESUMED is the
 * highest Lifecycle.State, every other state is dropped.
 */
package fendedor.ios.widget.topwidgets.ui.activity.coin

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResumedStateFlow(private val upstream: Flow<Lifecycle.State>) : Flow<Lifecycle.State> {
    override suspend fun collect(collector: FlowCollector<Lifecycle.State>) {
        upstream.collect {
            if (it >= Lifecycle.State.RESUMED) {
                collector.emit(it)
            }
        }
    }
}
