/*
 * Builds a measured item for a list index. It reads the key and content type from the shared
 * LazyItemState, measures the index with the LazyMeasurer, and hands those parts to the subclass's
 * createItem.
 */
package app.lazylist

import app.layout.subcompose.SubcomposeScope

internal abstract class LazyItemFactory(
    parentConstraints: Constraints,
    isVertical: Boolean,
    val state: LazyItemState,
    val measurer: LazyMeasurer
) {
    /**
     * For a vertical list the width keeps the parent's maxWidth and the height is capped only at
     * Int.MAX_VALUE. A horizontal list does the reverse, so the cross axis is the one that stays
     * bounded.
     */
    protected val constraints = Constraints(
        maxWidth = if (isVertical) parentConstraints.maxWidth else Int.MAX_VALUE,
        maxHeight = if (!isVertical) parentConstraints.maxHeight else Int.MAX_VALUE
    )

    fun getItem(index: Int): LazyMeasuredItem {
        val key = state.getKey(index)
        val contentType = state.getContentType(index)
        val placeables = measurer.measure(index, constraints)
        return createItem(index, key, contentType, placeables)
    }

    protected abstract fun createItem(
        index: Int,
        key: Any,
        contentType: Any?,
        placeables: List<SubcomposeScope>
    ): LazyMeasuredItem
}
