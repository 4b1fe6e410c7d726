/*
 * A Mapper that places every item with the given scope and animate flag, holding lastItem back so
 * that it is placed after all the others. It then reads onDone's value.
 */
package app.lazylist

import app.functional.Mapper
import app.layout.subcompose.SubcomposeScope

class PlacementFinisher(val items: ArrayList<LazyMeasuredItem>, val lastItem: LazyMeasuredItem?, val animate: Boolean, val onDone: ValueState<Unit>):Mapper<SubcomposeScope.ScopeItem,Unit> {
    override fun apply(p1: SubcomposeScope.ScopeItem) {

        items.fastForEach {
            if (it != lastItem) {
                it.place(p1, animate)
            }
        }

        // lastItem is placed even when it is not in items, and a null lastItem is skipped.
        lastItem?.place(p1, animate)

        onDone.value
    }
}
