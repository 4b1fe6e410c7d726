/*
 * Reports the list's first visible item index and scroll offset as a ScrollPosition whenever
 * either changes, for as long as the same LazyListState stays in composition.
 */
package app.widget2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun observeFirstVisibleItemIndex(
    state: LazyListState,
    onFirstVisibleItemIndexChanged: (ScrollPosition) -> Unit,
) {
    LaunchedEffect(state) {
        snapshotFlow {
            ScrollPosition(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
        }
            .onEach { onFirstVisibleItemIndexChanged(it) }
            .launchIn(this)
    }
}
