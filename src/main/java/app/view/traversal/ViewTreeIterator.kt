/*
 * Iterates a view hierarchy depth-first in pre-order without recursion. It keeps a stack holding
 * the child iterators of the ancestor groups. When next returns a group that has children, the
 * current iterator is pushed and the walk descends into the group. Otherwise exhausted levels are
 * popped until one still has items or the stack is empty.
 */
package app.view.traversal

import android.view.ViewGroup

internal class ViewTreeIterator<T>(
    root: ViewChildIterator,
) : Iterator<T> {
    private val parentStack = mutableListOf<Iterator<T>>()

    @Suppress("UNCHECKED_CAST")
    private var current: Iterator<T> = root as Iterator<T>

    /**
     * Checking current alone is enough, because next leaves current either with items left or with
     * an empty stack.
     */
    override fun hasNext(): Boolean = current.hasNext()

    override fun next(): T {
        val next = current.next()
        @Suppress("UNCHECKED_CAST")
        val iterator = (next as? ViewGroup)?.let {
            ViewChildIterator(it)
        } as Iterator<T>?

        // Descend into a group with children, otherwise climb back up past exhausted levels.
        iterator
            ?.takeIf { it.hasNext() }
            ?.let {
                parentStack.add(current)
                current = it
            } ?: run {
            while (!current.hasNext() && parentStack.isNotEmpty()) {
                current = parentStack.last()
                parentStack.removeLast()
            }
        }
        return next
    }
}
