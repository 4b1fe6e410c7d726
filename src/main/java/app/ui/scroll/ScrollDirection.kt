package app.ui.scroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.vivo.scrollDirectionCoroutine

/** Which way a list was last scrolled: Forward shows later items, Backward earlier ones. */
enum class ScrollDirection { Forward, Backward }

/**
 * The direction [listState] last moved in, by first visible item and then its offset; Forward
 * until the list first moves.
 */
@Composable
fun rememberScrollDirection(listState: LazyListState): State<ScrollDirection> {
    val direction = remember(listState) { mutableStateOf(ScrollDirection.Forward) }
    LaunchedEffect(listState) { scrollDirectionCoroutine(listState, direction) }
    return direction
}
