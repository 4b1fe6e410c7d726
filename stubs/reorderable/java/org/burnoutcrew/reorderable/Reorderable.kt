// Replaces the lazy-list part of org.burnoutcrew.composereorderable:reorderable (Maven Central serves
// it for desktop only, not for Android): long-press an item and drag it to move it along the list.
package org.burnoutcrew.reorderable

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex

/** An item's place in the list: its index and its key. */
data class ItemPosition(val index: Int, val key: Any?)

class ReorderableLazyListState(
    val listState: LazyListState,
    private val onMove: (ItemPosition, ItemPosition) -> Unit,
    private val canDragOver: ((draggedOver: ItemPosition, dragging: ItemPosition) -> Boolean)?,
    private val onDragStart: ((startIndex: Int) -> Unit)?,
    private val onDragEnd: ((startIndex: Int, endIndex: Int) -> Unit)?,
) {
    var draggingItemKey by mutableStateOf<Any?>(null)
        private set
    private var draggingIndex: Int? = null
    private var startIndex = 0
    internal var draggingOffset by mutableFloatStateOf(0f)
        private set

    private val horizontal get() = listState.layoutInfo.orientation == Orientation.Horizontal

    private fun LazyListItemInfo.end() = offset + size

    internal fun start(position: Offset) {
        val at = if (horizontal) position.x else position.y
        val item = listState.layoutInfo.visibleItemsInfo.firstOrNull { at.toInt() in it.offset..it.end() } ?: return
        draggingItemKey = item.key
        draggingIndex = item.index
        startIndex = item.index
        draggingOffset = 0f
        onDragStart?.invoke(item.index)
    }

    /**
     * In this stub a drag only finds targets among the items already visible, and nothing scrolls
     * the list when the finger nears an edge; the library's state scrolls the list during a drag
     * so an item can be moved past the visible range.
     */
    internal fun drag(delta: Offset) {
        val index = draggingIndex ?: return
        draggingOffset += if (horizontal) delta.x else delta.y
        val items = listState.layoutInfo.visibleItemsInfo
        val current = items.firstOrNull { it.index == index } ?: return
        val center = current.offset + draggingOffset + current.size / 2f
        val target = items.firstOrNull {
            it.index != index && center > it.offset && center < it.end() &&
                canDragOver?.invoke(ItemPosition(it.index, it.key), ItemPosition(index, current.key)) != false
        } ?: return
        onMove(ItemPosition(index, current.key), ItemPosition(target.index, target.key))
        // The item now sits where the target was; keep it under the finger.
        draggingOffset += (current.offset - target.offset).toFloat()
        draggingIndex = target.index
    }

    /**
     * The offset drops straight to 0 here, so a released item jumps into its slot; the library
     * instead animates a cancelled or finished drag back into place.
     */
    internal fun end() {
        val index = draggingIndex
        draggingItemKey = null
        draggingIndex = null
        draggingOffset = 0f
        if (index != null) onDragEnd?.invoke(startIndex, index)
    }
}

@Composable
fun rememberReorderableLazyListState(
    onMove: (ItemPosition, ItemPosition) -> Unit,
    listState: LazyListState = rememberLazyListState(),
    canDragOver: ((draggedOver: ItemPosition, dragging: ItemPosition) -> Boolean)? = null,
    onDragStart: ((startIndex: Int) -> Unit)? = null,
    onDragEnd: ((startIndex: Int, endIndex: Int) -> Unit)? = null,
): ReorderableLazyListState = remember(listState) {
    ReorderableLazyListState(listState, onMove, canDragOver, onDragStart, onDragEnd)
}

/** Marks the list as reorderable by [state]; the drag itself comes from [detectReorderAfterLongPress]. */
fun Modifier.reorderable(state: ReorderableLazyListState): Modifier = this

/** Starts a drag of the item under a long press and follows it until release. */
fun Modifier.detectReorderAfterLongPress(state: ReorderableLazyListState): Modifier =
    pointerInput(state) {
        detectDragGesturesAfterLongPress(
            onDragStart = { state.start(it) },
            onDrag = { change, amount ->
                change.consume()
                state.drag(amount)
            },
            onDragEnd = { state.end() },
            onDragCancel = { state.end() },
        )
    }

/** An item that follows the finger while it is the one being dragged. */
@Composable
fun LazyItemScope.ReorderableItem(
    state: ReorderableLazyListState,
    key: Any?,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(isDragging: Boolean) -> Unit,
) {
    val isDragging = key != null && key == state.draggingItemKey
    val horizontal = state.listState.layoutInfo.orientation == Orientation.Horizontal
    Box(
        modifier = modifier
            .zIndex(if (isDragging) 1f else 0f)
            .graphicsLayer {
                if (isDragging) {
                    if (horizontal) translationX = state.draggingOffset else translationY = state.draggingOffset
                }
            },
    ) {
        content(isDragging)
    }
}
