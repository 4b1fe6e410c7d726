/*
 * Collecting this flow collects the upstream once through BooleanMapCollector. An empty upstream
 * completes without emitting anything.
 */
package app.distance.gps

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits true for every value of the upstream flow.
internal class BooleanMapFlow(
    private val upstream: Flow<Any?>
) : Flow<Boolean> {

    private class BooleanMapCollector<T>(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<T> {

        /**
         * The incoming value is ignored; only its arrival produces an emission.
         */
        override suspend fun emit(value: T) {
            collector.emit(true)
        }
    }

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanMapCollector(collector))
    }
}
