/*
 * Turns a loosely typed source flow into booleans, with the handling chosen by mode; the casts are
 * unchecked, so the source's element type must match the branch.
 */
package app.distance.gps

import app.activity.coroutines.FilterCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * GPS开启流
 */
class GpsFlowSelector(
    private val source: Flow<Any?>,
    private val mode: Int
) : Flow<Boolean> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        when (mode) {
            // Mode 0 turns every Unit into true; any other mode hands values to FilterCollector.
            0 -> (source as Flow<Unit>).collect(GpsStatusMapper(collector))
            else -> source.collect(FilterCollector(collector as FlowCollector<Any?>))
        }
    }
}
