/*
 * Yields a view and then, if it is a group, each of its descendants in depth-first pre-order.
 */
package app.view.traversal

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

suspend fun SequenceScope<View>.allViewsSuspend(
    root: View,
): Unit {
    yield(root)
    (root as? ViewGroup)
        ?.let { group ->
            yieldAll(ViewTreeIterator(ViewChildIterator(group)))
        }
}
