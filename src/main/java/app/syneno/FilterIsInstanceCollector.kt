/*
 * Forwards only values that are UiState to the wrapped collector, casting each to T, and drops
 * every other value.
 */
package app.syneno

import kotlinx.coroutines.flow.FlowCollector
import app.eventbus.UiState

class FilterIsInstanceCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<Any?> {
    override suspend fun emit(
        value: Any?,
    ) {
        if (value is UiState) {
            val it: T = value as T
            upstream.emit(it)
        }
    }
}
