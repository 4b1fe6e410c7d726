/*
 * Passes on only the upstream values that are XpanelFlag instances, dropping all others and null,
 * and casts each kept value to T for the downstream collector.
 */
package app.widget.domain

import app.eventbus.XpanelFlag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow<out T>(
    private val upstream: Flow<Any?>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FilterIsInstanceCollector(collector))
    }

    class FilterIsInstanceCollector<in T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<Any?> {

        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: Any?) {
            // A value that fails the safe cast returns early, so it is never emitted.
            val x = (value as? XpanelFlag) ?: return
            downstream.emit(x as T)
        }
    }
}
