/*
 * Wraps a measured layout result together with the items it placed and its viewport bounds.
 * MeasureResult is delegated to placeable, and the LazyLayoutInfo values come from the
 * constructor. scrollBy tries to shift the already placed items by a delta without measuring
 * again. It first checks the anchor window, pinned edge items and viewport margins, then moves
 * each scrollable item's offset, its stored placement coordinates and, on request, its animation
 * offsets. The mutable scrollOffset, hasScrolled and scrollDelta record the result.
 */
package app.lazylist

import app.layout.subcompose.AlignmentLine
import app.layout.subcompose.MeasureResult

import kotlin.math.min

internal class LazyMeasuredLine(
    val anchor: LazyMeasuredItem?,
    var scrollOffset: Int,
    var hasScrolled: Boolean,
    var scrollDelta: Float,
    val placeable: MeasureResult,
    val spacing: Float,
    val canScroll: Boolean,
    val items: List<LazyMeasuredItem>,
    override val viewportSize: Int,
    override val viewportStartOffset: Int,
    override val viewportEndOffset: Int,
    override val reverseLayout: Boolean,
    override val orientation: Orientation,
    override val beforeContentPadding: Int
) : MeasureResult by placeable, LazyLayoutInfo {
    override val visibleItems: List<LazyMeasuredItem>
        get() = items

    override val alignmentLines: Map<AlignmentLine, Int>
        get() = placeable.alignmentLines

    /**
     * Reports the measured width and height, replacing the interface's zero default.
     */
    override val contentOffset: IntSize
        get() = IntSize(width, height)

    override val width: Int
        get() = placeable.width

    override val height: Int
        get() = placeable.height

    override fun placeChildren() {
        placeable.placeChildren()
    }

    /**
     * Returns true only when the delta was applied in place. Every path that returns false does so
     * before any state is changed.
     */
    fun scrollBy(delta: Int, request: Boolean): Boolean {

        // Proceeds only when canScroll is false, items is not empty and an anchor exists; any
        // other case returns false.
        if (!canScroll && items.isNotEmpty() && anchor != null) {

            val newOffset = scrollOffset - delta
            // The new offset must lie in [0, anchor.sizeWithSpacing). For example, scrollOffset 10
            // with delta 15 gives -5, which is outside that range, so the call fails.
            val inWindow = newOffset in 0 until anchor.sizeWithSpacing

            if (!inWindow) {
                return false
            }

            val firstItem = items.first()
            val lastItem = items.last()
            val firstWithKey = firstItem.nonScrollable
            val lastWithKey = lastItem.nonScrollable

            // A nonScrollable item at either end blocks the in-place shift.
            if (firstWithKey || lastWithKey) {
                return false
            }

            // A negative delta counts as moving down, and distance is the absolute value of delta.
            val down = delta < 0
            val distance = if (down) -delta else delta

            // When moving down, the trailing edge of the first item must pass viewportStartOffset
            // by more than distance, and the trailing edge of the last item must pass
            // viewportEndOffset by more than distance. For example, a first item at offset -20
            // with size 50 and a start of 0 leaves 30, so a distance of 30 fails because the check
            // is strict.
            val moveAvailable = if (down) {
                min(
                    firstItem.offset + firstItem.sizeWithSpacing - viewportStartOffset,
                    lastItem.offset + lastItem.sizeWithSpacing - viewportEndOffset
                ) > distance
            } else {
                // When moving up, the gap between each viewport edge and the leading offset of the
                // matching edge item must exceed distance.
                min(
                    viewportStartOffset - firstItem.offset,
                    viewportEndOffset - lastItem.offset
                ) > distance
            }

            if (!moveAvailable) {
                return false
            }

            // scrollOffset moves opposite to delta, which matches the newOffset checked above.
            scrollOffset -= delta

            items.fastForEach {

                if (!it.nonScrollable) {
                    it.offset += delta

                    val primaryRow = it.isVertical

                    // Shift the main-axis coordinate of every stored (x, y) offset pair.
                    for (r in 0 until it.placeableOffsets.size) {
                        // Odd indices hold y and even indices hold x, so vertical items shift
                        // their odd entries and horizontal items their even ones; && binds tighter
                        // than ||.
                        if (primaryRow && r % 2 == 1 || !primaryRow && r % 2 == 0) {
                            it.placeableOffsets[r] +=
                                delta
                        }
                    }

                    // The animation for each placeable is looked up by the item's key and the
                    // placeable's index. A missing info entry or animation is skipped by the safe
                    // calls.
                    if (request) {
                        for (i in 0 until it.placeables.size) {
                            it.animator.itemInfos[it.key]?.animations?.run {
                                get(i)
                            }?.apply {

                                val f = rawOffset

                                rawOffset = if (primaryRow) {

                                    // vertical: move along y
                                    IntOffset(f.x, f.y + delta)

                                } else {

                                    // horizontal: move along x
                                    IntOffset(f.x + delta, f.y)
                                }
                            }
                        }
                    }
                }
            }

            // Stores the last applied delta. hasScrolled only ever changes from false to true, and
            // only for a positive delta.
            scrollDelta = delta.toFloat()

            if (!hasScrolled && delta > 0) {
                hasScrolled = true
            }

            return true
        }

        return false
    }
}
