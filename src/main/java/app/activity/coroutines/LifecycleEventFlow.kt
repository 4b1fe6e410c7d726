/*
 * Wraps a flow of lifecycle events and passes on only ON_CREATE.
 */
package app.activity.coroutines

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LifecycleEventFlow(
    private val upstream: Flow<Lifecycle.Event>
) : Flow<Lifecycle.Event> {

    override suspend fun collect(collector: FlowCollector<Lifecycle.Event>) {
        upstream.collect {
            // Every other event is dropped, and ON_CREATE is emitted unchanged.
            if (it == Lifecycle.Event.ON_CREATE) {
                collector.emit(it)
            }
        }
    }
}
