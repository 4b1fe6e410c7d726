/*
 * Acts as the content function for a lazy list and adds one item that calls MainViewModel2 with
 * the update callback, the state and the event holder.
 */
package app.addfriend

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class PageItemsBuilder(
    private val onUpdate: (DistanceDebugDto) -> Unit,
    private val state: DistanceDebugDto,
    private val stateHolder: MutableState<WidgetsDebugEvent?>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyList: LazyListScope) {
        // Only one item is added, so the list holds a single entry however often this runs.
        lazyList.item {
            MainViewModel2(
                onUpdate = onUpdate,
                state = state,
                stateHolder = stateHolder,
            )
        }
    }
}
