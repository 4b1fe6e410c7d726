/*
 * Walks a group's direct children by index. remove detaches the child that was last returned and
 * steps the index back, so the next child is not skipped.
 */
package app.view.traversal

import android.view.View
import android.view.ViewGroup

class ViewChildIterator(
    private val group: ViewGroup,
) : MutableIterator<View> {
    private var index = 0
    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()

    override fun remove() {
        group.removeViewAt(--index)
    }
}
