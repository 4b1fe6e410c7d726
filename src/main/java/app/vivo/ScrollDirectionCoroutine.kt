/*
 * Publishes the list's scroll direction into a Compose state by comparing each first-visible
 * position snapshot with the previous one, until the collecting coroutine is cancelled.
 */
package app.vivo

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.ui.scroll.ScrollDirection

// 根据首个可见项的索引和偏移的变化判断滚动方向
suspend fun scrollDirectionCoroutine(listState: LazyListState, state: MutableState<ScrollDirection>) {
    var last = Pair(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
    snapshotFlow { Pair(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) }.collect { current ->
        val direction = when {
            current.first > last.first -> ScrollDirection.Forward
            current.first < last.first -> ScrollDirection.Backward
            // When the index is the same, offsets decide, and equal pairs count as Forward; for
            // example, (2, 40) to (2, 10) gives Backward.
            current.second >= last.second -> ScrollDirection.Forward
            else -> ScrollDirection.Backward
        }
        state.value = direction
        last = current
    }
}
