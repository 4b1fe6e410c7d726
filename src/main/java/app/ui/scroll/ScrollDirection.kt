package app.ui.scroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

/** Which way a list was last scrolled: Forward shows later items, Backward earlier ones. */
enum class ScrollDirection { Forward, Backward }

/**
 * The direction [listState] last moved in, by first visible item and then its offset; Forward
 * until the list first moves.
 */
@Composable
fun rememberScrollDirection(listState: LazyListState): State<ScrollDirection> {
    val direction = remember(listState) { mutableStateOf(ScrollDirection.Forward) }
    LaunchedEffect(listState) {
        var last = listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
            .collect { current ->
                direction.value = when {
                    current.first > last.first -> ScrollDirection.Forward
                    current.first < last.first -> ScrollDirection.Backward
                    current.second >= last.second -> ScrollDirection.Forward
                    else -> ScrollDirection.Backward
                }
                last = current
            }
    }
    return direction
}
