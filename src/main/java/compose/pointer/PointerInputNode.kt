/*
 * Runs one pointer event through a LayoutNode's input tree. PointerInputProcessor turns the event
 * into per-pointer changes. Hover events and newly pressed pointers get their hit paths recorded
 * in a PointerStateTracker, then detached nodes are pruned and the tracker dispatches. The
 * isDispatching flag blocks both re-entrant processing and cancellation during a dispatch.
 */
package compose.pointer

import androidx.compose.ui.node.LayoutNode
import geometry.PointerFilter
import hittest.ScratchList
import input.PointerHelper

/**
 * 包装[PointerStateTracker]提供相关引用并委托给它。
 */
internal class PointerInputNode(private val layoutNode: LayoutNode) {
    private val pointerState = PointerStateTracker(layoutNode.S.b)
    private val pointerInputProcessor = PointerInputProcessor()
    private val scratch = ScratchList()
    /**
     * True only inside processPointerInput; a nested call returns 0, and cancelPointerInput does
     * nothing.
     */
    private var isDispatching: Boolean = false

    fun processPointerInput(
        event: ViewTransformer,
        converter: TimeConverter,
        isInBounds: Boolean
    ): Int {
        val hitResult = scratch
        if (isDispatching) {
            return 0
        }
        try {
            isDispatching = true
            val pointerEvent = pointerInputProcessor.updatePointerState(event, converter)

            val changes = pointerEvent.changes

            // Stays true only when no change is pressed or canceled, so every pointer is
            // hit-tested; an empty change set also leaves it true.
            var isUp = true
            for (i in 0 until changes.size()) {
                val change = changes.valueAt(i)
                if (change.pressed || change.canceled) {
                    isUp = false
                    break
                }
            }

            val size = changes.size()
            var index = 0
            val tracker = pointerState
            var dispatched: Int

            while (index < size) {
                val change = changes.valueAt(index)

                // 悬停事件或刚按下的指针才做命中测试
                if (isUp || PointerHelper.changedToDown(change)) {
                    val isTouch = PointerFlags.matches(change.type, 1)

                    layoutNode.y(change.timestamp, hitResult, isTouch, true)

                    // 有命中结果时才记录命中路径
                    if (!hitResult.isEmpty()) {
                        tracker.addHitPath(change.id, hitResult)
                        // Cleared after recording so the next pointer starts from an empty scratch
                        // list.
                        hitResult.clear()
                    }
                }

                index++
            }

            // 移除已分离的节点
            tracker.root.removeDetachedNodes()

            // 分发事件
            dispatched = if (tracker.dispatchChanges(pointerEvent, isInBounds)) 1 else 0

            // Result bits: 1 when dispatchChanges returns true, 2 when a pointer that moved has
            // been consumed; both together give 3.
            if (!pointerEvent.suppressMovementConsumption) {
                // 检查是否有指针的移动被消费
                var movementConsumed = false
                for (i in 0 until changes.size()) {
                    val change = changes.valueAt(i)
                    val positionChange = PointerHelper.positionChange(change, true)
                    if (!PointerFilter.isEqual(positionChange, PointerFilter.zero)) {
                        if (change.isConsumed()) {
                            movementConsumed = true
                            break
                        }
                    }
                }
                dispatched = dispatched or (if (movementConsumed) 2 else 0)
            }

            return dispatched
        } finally {
            isDispatching = false
        }
    }

    fun cancelPointerInput() {
        if (!isDispatching) {
            // Clearing the cache makes the next event treat every pointer as newly seen, with
            // previousDown false.
            pointerInputProcessor.cache.clear()
            val root = pointerState.root
            val children = root.children
            val size = children.size
            if (size > 0) {
                val content = children.content
                var i = 0
                do {
                    (content[i] as PointerNode).dispatchCancel()
                } while (++i < size)
            }
            root.children.clear()
        }
    }
}
