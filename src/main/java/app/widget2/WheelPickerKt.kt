/*
 * Builds a vertical wheel picker from rows of itemWidth dp in a LazyColumn, padded so each item
 * can rest in a centre slot that two dividers mark. One effect snaps the list to the nearest row
 * whenever scrolling stops. Another reports the settled first visible index. Every row shares the
 * selected and item-size states.
 */
package app.widget2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import ui.theme.ColorPalette
import kotlinx.coroutines.flow.filter


@Composable
fun WidgetWheelPicker(
    modifier: Modifier = Modifier,
    itemCount: Int,
    state: LazyListState = rememberLazyListState(),
    itemWidth: Float,
    visibleCount: Int,
    onScrollFinish: (index: Int) -> Unit,
    content: @Composable BoxScope.(index: Int, selected: Boolean) -> Unit
) {
    // Half a row in pixels: itemWidth 40 at density 2 gives 40.
    val halfItemSize = with(LocalDensity.current) { itemWidth.dp.toPx() } / 2
    // Lets the long-lived collector below call the newest callback without restarting.
    val onScrollFinishState by rememberUpdatedState(newValue = onScrollFinish)
    // Keying the effect on this value relaunches it each time scrolling starts or stops.
    val scrollInProgress = state.isScrollInProgress
    // Once scrolling stops, snap to whichever item is closer
    LaunchedEffect(key1 = scrollInProgress) {
        if (state.isScrollInProgress) return@LaunchedEffect
        if (state.firstVisibleItemScrollOffset != 0) {
            val offset = state.firstVisibleItemScrollOffset
            // A value exactly equal to halfItemSize snaps forward to the next item.
            when {
                // In an 80 px row, offset 30 snaps back to the first visible item, while offset 50
                // moves to the next one.
                offset < halfItemSize -> {
                    scrollToIndex(state, state.firstVisibleItemIndex)
                }

                state.firstVisibleItemScrollOffset >= halfItemSize -> {
                    scrollToIndex(state, state.firstVisibleItemIndex + 1)
                }
            }
        }
    }
    val coroutineScope = rememberCoroutineScope()
    val selected = remember { mutableStateOf(0) }
    val itemSizeState = remember { mutableStateOf(0) }

    // Report the first settled position after scrolling has stopped
    LaunchedEffect(key1 = state) {
        // Each settled position is reported, for as long as the state is in use.
        snapshotFlow {
            state.isScrollInProgress
        }.filter {
            // Only a stop aligned exactly on a row is reported; a stop that leaves an offset is
            // not reported at that moment.
            !it && state.firstVisibleItemScrollOffset == 0
        }.collect {
            onScrollFinishState(state.firstVisibleItemIndex)
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Dividers at two and three rows down frame the centre slot only when visibleCount / 2 is
        // 2.
        Divider(
            modifier = Modifier.padding(top = (itemWidth * 2).dp),
            color = ColorPalette.outline
        )
        Divider(
            modifier = Modifier.padding(top = (itemWidth * 3).dp),
            color = ColorPalette.outline
        )
        // Padding of visibleCount / 2 rows lets the first and last items reach the centre, and
        // scrollToItem puts the target right after the top padding, in that slot.
        LazyColumn(
            modifier = Modifier.height((itemWidth * visibleCount).dp),
            state = state,
            contentPadding = PaddingValues(vertical = (itemWidth * (visibleCount / 2)).dp)
        ) {
            items(itemCount, key = { it }) {
                // Every row gets the same selected and itemSizeState objects, so these hold
                // whatever value any row wrote last.
                LazyItemContent(itemWidth.dp, coroutineScope, state, selected, itemSizeState, content)(this, it)
            }
        }
    }
}
