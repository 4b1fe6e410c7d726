/*
 * Turns a lifecycle event source into a flow that emits only ON_DESTROY by wrapping each collector
 * in LifecycleEventFilter before collecting the source.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LifecycleEventFlow(
    private val source: Flow<Lifecycle.Event>,
) : Flow<Lifecycle.Event> {
    override suspend fun collect(collector: FlowCollector<Lifecycle.Event>) {
        val eventFilter = LifecycleEventFilter(collector)
        source.collect(eventFilter)
    }
}
