/*
 * Flow view of a lifecycle event stream that yields only ON_DESTROY. Each collect starts a new
 * collection of the source.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.Lifecycle

class DestroyEventFlow(private val source: Flow<Lifecycle.Event>) : Flow<Lifecycle.Event> {
    override suspend fun collect(collector: FlowCollector<Lifecycle.Event>) {
        source.collect(DestroyEventCollector<Lifecycle.Event>(collector))
    }
}
