/*
 * Ignores each emitted value and sends the fixed Boolean given at construction downstream instead.
 */
package app.activity.coroutines

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector<T>(
    private val downstream: FlowCollector<Boolean>,
    private val value: Boolean,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(this.value)
    }
}
