/*
 * Lists the indices of the list state's items, and returns an empty list when the state reports
 * size zero.
 */
package app.theme

import app.lazylist.DelayHelper

class SelectedIndicesSupplier(private val source: DelayHelper) : () -> List<Int> {

    override operator fun invoke(): List<Int> {
        val items = source.listState().items()
        return if (source.listState().size() == 0) {
            emptyList()
        } else
            items.toMutableList().map { it.index }
    }
}
