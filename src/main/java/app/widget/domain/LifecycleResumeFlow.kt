/*
 * Filters a Lifecycle.Event flow down to ON_RESUME: each collection wraps the downstream collector
 * so only resume events reach it.
 */
package app.widget.domain

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 输出到collector
private class LifecycleResumeFlow(
    private val upstream: Flow<Lifecycle.Event>
) : Flow<Lifecycle.Event> {
    override suspend fun collect(collector: FlowCollector<Lifecycle.Event>) {
        upstream.collect(
            LifecycleResumeCollector(collector)
        )
    }

    private class LifecycleResumeCollector<T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Other events, such as ON_PAUSE, are dropped; each repeated resume still passes
            // through.
            if (value == Lifecycle.Event.ON_RESUME) collector.emit(value)
        }
    }
}
