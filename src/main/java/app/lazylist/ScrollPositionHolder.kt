/*
 * Holds an index and an offset as int states, plus a PositionMap seeded with the same index.
 * update rejects a negative index with IllegalArgumentException before writing anything. It then
 * writes the index, the position map and the offset, in that order.
 */
package app.lazylist

internal class ScrollPositionHolder(index: Int, offset: Int) {
    var hasChanged = false

    val firstIndex = intStateOf(index)
    val positions = PositionMap(index)
    val firstOffset = intStateOf(offset)

    var lastKey: Any? = null

    fun update(index: Int, offset: Int) {

        require(index >= 0) { "Index should be non-negative ($index)" }

        firstIndex.value = index
        positions.update(index)
        firstOffset.value = offset
    }
}
