/*
 * Describes a lazy layout's viewport and visible items. Implementers must supply the viewport
 * offsets, the viewport size and the visible items; the other members default to zero size, false,
 * vertical and zero.
 */
package app.lazylist

internal interface LazyLayoutInfo {
    val viewportStartOffset: Int
    val viewportEndOffset: Int
    val viewportSize: Int
    val contentOffset: IntSize
        get() = IntSize.Zero
    val reverseLayout: Boolean
        get() = false
    val orientation: Orientation
        get() = Orientation.Vertical
    val beforeContentPadding: Int
        get() = 0
    val visibleItems: List<LazyItemInfo>
}
