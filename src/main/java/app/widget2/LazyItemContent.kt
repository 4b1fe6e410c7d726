/*
 * Builds the composable for each item of a lazy list: a full-width box whose height equals
 * itemWidth, with the caller's content centered inside. Tapping an item scrolls the list to that
 * index through the caller's scope and listState, and the item ignores repeat taps for 300 ms.
 * Each item's layout position goes to a TapSelectHandler that shares itemSizeState and
 * selectedIndex. The content lambda is told whether its index matches selectedIndex.
 */
package app.widget2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun LazyItemContent(
    itemWidth: Dp,
    scope: CoroutineScope,
    listState: LazyListState,
    selectedIndex: MutableState<Int>,
    itemSizeState: MutableState<Int>,
    content: @Composable BoxScope.(index: Int, selected: Boolean) -> Unit,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val interactionSource = MutableInteractionSource()
    val newModifier = Modifier
        .fillMaxWidth(1f)
        .height(itemWidth)
        .composed {
            // This scope belongs to the item's composition, so a pending reopen is cancelled if
            // the item leaves composition.
            val coroutineScope = rememberCoroutineScope()
            // Click gate: closed on click, reopened 300 ms later
            val (enabled, setEnabled) = remember { mutableStateOf(true) }
            // The clickable stays enabled and the remembered flag does the gating, so a tap within
            // 300 ms still runs onClick but changes nothing.
            clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                onClick = {
                    if (enabled) {
                        setEnabled(false)
                        // The scroll runs in the caller's scope rather than the item's, so its
                        // lifetime is not tied to this item's composition.
                        scope.launch {
                            listState.animateScrollToItem(index)
                        }
                        coroutineScope.launch {
                            delay(300)
                            setEnabled(true)
                        }
                    }
                }
            )
        }
        .onGloballyPositioned(
            remember(index) {
                // Keyed on index, so the handler is rebuilt only when this slot shows a different
                // index.
                TapSelectHandler(
                    index = index,
                    itemSizeState = itemSizeState,
                    selectedState = selectedIndex,
                )
            }
        )
    Box(
        modifier = newModifier,
        contentAlignment = Alignment.Center
    ) {
        // The selected flag is true only for the item whose index equals selectedIndex.value.
        // Reading that state here recomposes the box when the selection changes.
        content(
            index,
            selectedIndex.value == index,
        )
    }
}
