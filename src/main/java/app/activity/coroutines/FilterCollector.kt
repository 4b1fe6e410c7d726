/*
 * Passes only successful load results on to the downstream collector and drops every other emitted
 * value.
 */
package app.activity.coroutines

import kotlinx.coroutines.flow.FlowCollector
import ad.full.LoadResult

class FilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is LoadResult.Success) {
            downstream.emit(value)
        }
    }
}
