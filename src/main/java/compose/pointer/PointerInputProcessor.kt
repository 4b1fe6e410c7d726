/*
 * Builds a PointerUpdate from the pointer list in a ViewTransformer, pairing each pointer with its
 * previous state from a cache keyed by id. Only pressed pointers stay cached, so previous values
 * come from a pointer's last pressed event.
 */
package compose.pointer

import collection.LongMap

// 将输入事件转换为指针变化，并记录仍处于按下状态的指针数据
internal class PointerInputProcessor {
    val cache = LongMap<CachedPointerState>()

    fun updatePointerState(event: ViewTransformer, converter: TimeConverter): PointerUpdate {
        // Requires a ViewTransformer built from a pointer list; one built from a FloatArray fails
        // this cast.
        val input = event.matrix as List<PointerEventData>
        val changes = LongMap<PointerInputData>(input.size)

        for (i in input.indices) {
            val pointer = input[i]

            val previous = cache.get(pointer.id)

            val previousTime: Long
            val previousId: Long
            val previousDown: Boolean
            // A pointer not in the cache reuses its own id and timestamp and counts as previously
            // up; cached timestamps are raw and go through the converter.
            if (previous == null) {
                previousId = pointer.pointerId
                previousTime = pointer.timestamp
                previousDown = false
            } else {
                previousId = previous.pointerId
                previousTime = converter.convertTime(previous.timestamp)
                previousDown = previous.pressed
            }

            changes.put(
                pointer.id,
                PointerInputData(
                    pointer.id,
                    pointer.pointerId,
                    pointer.timestamp,
                    pointer.pressed,
                    pointer.pressure,
                    previousId,
                    previousTime,
                    previousDown,
                    pointer.type,
                    pointer.history,
                    pointer.uptime,
                    pointer.position
                )
            )

            // For example, with down then up: the down is cached, and the up sees previousDown
            // true and evicts it.
            if (pointer.pressed) {
                cache.put(pointer.id, CachedPointerState(pointer.pointerId, pointer.rawTimestamp, pointer.pressed))
            } else {
                cache.remove(pointer.id)
            }
        }

        return PointerUpdate(changes, event)
    }

    class CachedPointerState(val pointerId: Long, val timestamp: Long, val pressed: Boolean)
}
