/*
 * Wraps a flow of maps so that each collected map is reduced to one boolean and emitted downstream
 * in the same coroutine, one output per input.
 */
package app.distance.gps

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 发出上游 Map 中是否有任一值为真的流
 */
class AllTrueFlow(
    private val upstream: Flow<Map<*, Boolean>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AllTrueCollector(collector))
    }

    class AllTrueCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<Map<*, Boolean>> {
        override suspend fun emit(value: Map<*, Boolean>) {
            // An empty map yields false; {a=false, b=true} yields true.
            val anyTrue = value.values.any { it }
            downstream.emit(anyTrue)
        }
    }
}
