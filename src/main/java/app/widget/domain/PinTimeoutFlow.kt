/*
 * A cold flow that, on each collection, waits one second, logs an error, emits one Unit and
 * completes.
 */
package app.widget.domain

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

private class PinTimeoutFlow : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        delay(1000)
        AppLogger.e("1s timeout")
        collector.emit(Unit)
    }
}
