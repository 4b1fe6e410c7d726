/*
 * Collector adapter that ignores each Unit it receives and emits true downstream, once per
 * upstream item.
 */
package app.distance.gps

import kotlinx.coroutines.flow.FlowCollector

/**
 * 打开GPS后的流
 *
 * 将收到的 Unit 映射为 true
 */
class GpsStatusMapper(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        upstream.emit(true)
    }
}
