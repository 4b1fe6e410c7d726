/*
 * Suspends until the list jumps, without animation, to the given item.
 */
package app.widget2

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToIndex(scrollState: LazyListState, index: Int) {
    scrollState.scrollToItem(index)
}
