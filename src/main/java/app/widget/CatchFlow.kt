/*
 * A Flow that collects upstream through collectCatching with the same collector. When that call
 * returns a throwable, action receives the collector and the throwable; a null result skips
 * action.
 */
package app.widget

import app.functional.TriMapper

internal class CatchFlow<T : Any?>(val upstream: Flow<T>, val action: TriMapper<FlowCollector<T>, Throwable?, Unit>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val ex: Throwable? = upstream.collectCatching(collector)
        if (ex != null) {
            action(collector, ex)
        }
    }
}
