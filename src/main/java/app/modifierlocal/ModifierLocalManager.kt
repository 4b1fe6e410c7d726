/*
 * Batches modifier local change notifications until the owner finishes applying changes. Nodes are
 * stored in the lists together with a key at the matching index. The one callback that
 * scheduleUpdate registers walks each recorded subtree and collects the change listeners that read
 * the key. It then clears the lists and notifies each collected node once. The subtree walk stops
 * descending below any consumer that provides the same key, because readers there still see that
 * provider's value.
 */
package app.modifierlocal

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.BackwardsCompatNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.node.addLayoutNodeChildren
import androidx.compose.ui.node.pop

/**
 * @suppress
 */
class ModifierLocalManager(val owner: Owner) {

    /**
     * true while an update is scheduled and has not started yet.
     */
    var isScheduled: Boolean = false

    // region Consumer tracking
    val attachedNodes = MutableVector<BackwardsCompatNode>(16)
    /**
     * Index i here pairs with attachedNodes[i]. Both lists must grow together, or the lookup by
     * index goes out of step or out of bounds.
     */
    val attachedKeys = MutableVector<ModifierLocalKey<*>>(16)
    // endregion

    // region Update tracking (kept as parallel lists)
    val changedNodes = MutableVector<LayoutNode>(16)
    /**
     * Pairs with changedNodes by index in the same way. Each changed layout node's subtree is
     * searched from its head for readers of the matching key.
     */
    val changedKeys = MutableVector<ModifierLocalKey<*>>(16)

    fun scheduleUpdate() {
        // The flag keeps repeated calls made before the changes end from registering more than one
        // listener.
        if (!isScheduled) {
            isScheduled = true
            owner.registerOnEndApplyChangesListener {
                // Cleared first, so a scheduleUpdate call made while this callback runs registers
                // another listener rather than being ignored.
                isScheduled = false

                // A set, so a listener reached through several keys or subtrees is notified only
                // once.
                val nodesVisited = hashSetOf<BackwardsCompatNode>()
                changedNodes.forEachIndexed { index, node ->
                    val key = changedKeys[index]
                    // Sometimes a node might already have been detached from the
                    // parent. In this case, we shouldn't propagate the update.
                    if (node.nodes.head.isAttached) {
                        visitSubtreeIf(node.nodes.head, key, nodesVisited)
                    }
                }
                // Entries skipped because their node was detached are dropped here as well.
                changedNodes.clear()
                changedKeys.clear()

                attachedNodes.forEachIndexed { index, node ->
                    val key = attachedKeys[index]
                    // Sometimes a node might already have been detached from the
                    // parent. In this case, we shouldn't propagate the update.
                    if (node.isAttached) {
                        visitSubtreeIf(node, key, nodesVisited)
                    }
                }
                attachedNodes.clear()
                attachedKeys.clear()

                // Notification happens only after both lists have been walked and cleared.
                nodesVisited.forEach { it.A1() }
            }
        }
    }

    companion object {

        /**
         * Collects into [nodesVisited] the change listeners below [node] that read [key].
         * Below a node that provides [key] the sub-hierarchy is not traversed further.
         */
        fun visitSubtreeIf(
            node: Modifier.Node,
            key: ModifierLocalKey<*>,
            nodesVisited: HashSet<BackwardsCompatNode>
        ) {
            // Callers must pass an attached node. The update callback filters out detached ones
            // before calling this.
            check(node.node.isAttached) {
                "visitSubtreeIf called on an unattached node"
            }

            // The walk starts below node: at the next node in its chain, or, at the chain's end,
            // at its child layout nodes. Node itself is never tested, so its own providing does
            // not stop the walk.
            val stack = MutableVector<Modifier.Node>(16)
            val node1 = node.node.child
            if (node1 == null) {
                stack.addLayoutNodeChildren(node.node)
            } else {
                stack += node1
            }
            stackloop@ while (stack.isNotEmpty()) {
                // Depth-first: the most recently pushed node is taken next.
                val n = stack.removeAt(stack.size - 1)
                // 0x20 marks nodes that take part in modifier locals
                if (n.aggregateChildKindSet and 0x20 != 0) {
                    // Walks the rest of this chain from n toward the tail, testing each flagged
                    // node.
                    var kindNode: Modifier.Node? = n
                    while (kindNode != null) {
                        if (kindNode.kindSet and 0x20 != 0) {
                            var childrenWithChangedKeys: MutableVector<Modifier.Node>? = null
                            var child: Modifier.Node? = kindNode
                            while (child != null) {
                                if (child is ModifierLocalConsumer) {
                                    if (child is BackwardsCompatNode) {
                                        if (child.element is ModifierLocalChangeListener &&
                                            child.readValues.contains(key)
                                        ) {
                                            // Collected only when the wrapped element listens for
                                            // changes and this node has read the key.
                                            nodesVisited += child
                                        }
                                    }
                                    if (child.defaultLocal.matches(key)) {
                                        // This consumer provides the key itself, so readers below
                                        // it are unaffected. Jumping to the next stack entry skips
                                        // the rest of this chain and also skips pushing n's layout
                                        // children.
                                        continue@stackloop
                                    }
                                } else if (child.kindSet and 0x20 != 0 &&
                                    child is DelegatingNode
                                ) {
                                    // Same delegate expansion as in ModifierLocalConsumer.current.
                                    // One flagged delegate replaces child; several are pushed and
                                    // then popped last-first.
                                    var delegateChild = child.delegate
                                    var count = 0
                                    while (delegateChild != null) {
                                        if (delegateChild.kindSet and 0x20 != 0) {
                                            count += 1
                                            if (count == 1) {
                                                child = delegateChild
                                            } else {
                                                if (childrenWithChangedKeys == null) {
                                                    childrenWithChangedKeys = MutableVector(16)
                                                }
                                                if (child != null) {
                                                    childrenWithChangedKeys.add(child)
                                                    child = null
                                                }
                                                childrenWithChangedKeys.add(delegateChild)
                                            }
                                        }
                                        delegateChild = delegateChild.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Continue with the next collected delegate, if any.
                                child = childrenWithChangedKeys.pop()
                            }
                        }
                        kindNode = kindNode.child
                    }
                }

                // Reached only when no provider matched in this chain. It also runs when the
                // aggregate lacked the flag, so deeper layout nodes are still visited.
                stack.addLayoutNodeChildren(n)
            }
        }
    }
}
