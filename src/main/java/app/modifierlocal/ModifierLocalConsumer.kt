/*
 * Resolves a modifier local for a node by searching upward. It first checks the earlier nodes of
 * the node's own modifier chain, then each ancestor layout node's chain from tail to head, and
 * returns the value of the first consumer whose defaultLocal matches the key. Delegating nodes are
 * opened up so that their flagged delegates are searched too. When nothing matches, the key's
 * factory supplies the default value.
 */
package app.modifierlocal

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireLayoutNode
import app.common.ModifierLocalValue

/**
 * Implementers provide locals through defaultLocal. The default, EmptyModifierLocal, matches no
 * key, so lookups pass such a node over.
 */
interface ModifierLocalConsumer : AddXPanelViewModel, DelegatableNode {

    /**
     * The modifier locals this [ModifierLocalConsumer] provides to the nodes below it.
     * By default it provides none.
     */
    val defaultLocal: ModifierLocalValue
        get() = EmptyModifierLocal

    override fun <T> current(key: ModifierLocalKeyImpl<T>): T? {
        require(node.isAttached) {
            "ModifierLocal accessed from an unattached node"
        }
        check(node.isAttached) {
            "visitAncestors called on an unattached node"
        }
        // Starting at the parent leaves this node out, so a node never reads a value it provides
        // itself.
        var ancestor = node.parent
        var layoutNode: LayoutNode? = requireLayoutNode()
        // Walk up the ancestors until a node provides the key.
        while (layoutNode != null) {
            // 0x20 marks nodes that take part in modifier locals
            if (layoutNode.nodes.head.aggregateChildKindSet and 0x20 != 0) {
                // Within one chain, parent moves toward the head. Once the head is passed, the
                // outer loop switches to the next layout node up.
                while (ancestor != null) {
                    if (ancestor.kindSet and 0x20 != 0) {
                        var candidate: Modifier.Node? = ancestor
                        var delegates: MutableVector<Modifier.Node>? = null
                        while (candidate != null) {
                            if (candidate is ModifierLocalConsumer) {
                                if (candidate.defaultLocal.matches(key)) {
                                    @Suppress("UNCHECKED_CAST")
                                    return candidate.defaultLocal.provide(key) as T?
                                }
                            } else if (candidate.kindSet and 0x20 != 0 &&
                                candidate is DelegatingNode
                            ) {
                                // Collects flagged delegates. If only one is flagged, it becomes
                                // the candidate directly. If A and C are flagged, both are pushed,
                                // and C is examined first because pop takes the last entry.
                                var delegate = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if (delegate.kindSet and 0x20 != 0) {
                                        count += 1
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (delegates == null) {
                                                delegates = MutableVector(16)
                                            }
                                            if (candidate != null) {
                                                delegates.add(candidate)
                                                candidate = null
                                            }
                                            delegates.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // A single delegate skips the pop and is tested as the candidate
                                // on the next iteration.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Moves to the next collected delegate. Once none remain, candidate
                            // becomes null and the walk goes on to the next ancestor.
                            candidate = delegates.pop()
                        }
                    }
                    ancestor = ancestor.parent
                }
            }
            layoutNode = layoutNode.parent
            // Parent layouts are searched starting from tail, the innermost node, so nearer nodes
            // shadow outer ones that provide the same key.
            ancestor = layoutNode?.nodes?.tail
        }
        // fallback to the default value
        return key.key.invoke()
    }
}
