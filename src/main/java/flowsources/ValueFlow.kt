/*
 * A cold flow: each collector receives the stored value as its only emission, and then the flow
 * completes.
 */
package flowsources

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits [value] once. */
class ValueFlow(private val value: Any?, private val index: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(value)
    }
}
