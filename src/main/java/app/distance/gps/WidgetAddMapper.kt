/*
 * Collector adapter that discards each Boolean, false included, and emits true downstream once per
 * value.
 */
package app.distance.gps

import kotlinx.coroutines.flow.FlowCollector

/**
 * 映射到true
 * 
 * 将 Boolean 类型的结果映射为 true
 */
class WidgetAddMapper(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        upstream.emit(true)
    }
}
