/*
 * Shows a two-tab debug dialog with a top bar holding a close button, then a tab row and a
 * horizontal pager. One PagerState keeps the tab row and the pager in step: a tab click animates
 * the pager, and a swipe changes the selected tab. Page 0 lists PageDebugItems, which also get the
 * shared activePage state. The other page lists WidgetDebugItems, and both receive onApply and the
 * same config.
 */
package app.addfriend

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * Debug dialog with one tab per page of debug items.
 *
 * @param onCancel Invoked from the top bar icon button.
 * @param onApply Receives the [DistanceDebugDto] built by the page items.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DistanceDebugDialog(onCancel: () -> Unit, onApply: (DistanceDebugDto) -> Unit) {
    // A new config is built on each composition rather than remembered. It is also a remember key
    // for both item lambdas, so they rebuild whenever it differs from the previous value.
    val config: DistanceDebugDto = DistanceDebugDto(null)
    // Remembered, so the value survives recomposition; only the page 0 items receive it.
    val activePage = remember { mutableStateOf(ThemeActionClickHandler.DoNotModify) }
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // The Int overload is in percent, so each corner rounds to 10% of the box's smaller side.
    Box(modifier = Modifier.clip(RoundedCornerShape(10))) {
        Column {

            TopAppBar(
                title = DistanceDebugComposables.titleLambda,
                actions = { IconButton(onClick = onCancel, content = DistanceDebugComposables.contentLambda) }
            )

            // Starts on page 0 with a page count of 2. The repeat(2) below must match this so that
            // every page has a tab.
            val state: PagerState = rememberPagerState(0) { 2 }
            TabRow(selectedTabIndex = state.currentPage, modifier = Modifier.fillMaxWidth()) {

                // Tab 0 gets the first label and every other index gets the second.
                repeat(2) { index ->
                    Tab(
                        selected = state.currentPage == index,
                        onClick = PageScrollAction(coroutineScope, state, index),
                        text = { Text(text = if (index == 0) "页面调试" else "小组件调试") }
                    )
                }
            }

            // Top alignment pins a shorter page to the top instead of centring it.
            HorizontalPager(
                state = state,
                verticalAlignment = Alignment.Top
            ) { index ->
                if (index == 0) {
                    LazyColumn(
                        modifier = Modifier.wrapContentHeight().background(MaterialTheme.colors.background).padding(20.dp),
                        content = remember(onApply, config) { PageDebugItems(onApply, config, activePage) }
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier.wrapContentHeight().background(MaterialTheme.colors.background).padding(20.dp),
                        content = remember(onApply, config) { WidgetDebugItems(onApply, config) }
                    )
                }
            }
        }
    }
}
