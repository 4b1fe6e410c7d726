/*
 * Turns a tab click into a plain function object that moves a pager. It launches a coroutine
 * because the pager's scroll animation suspends.
 */
package app.addfriend

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Tab click handler that animates [pagerState] to [page]. */
@OptIn(ExperimentalFoundationApi::class)
class PageScrollAction(val scope: CoroutineScope, val pagerState: PagerState, val page: Int) : () -> Unit {

    override operator fun invoke() {
        // launch returns at once. The animation runs in scope and stops if that scope is
        // cancelled.
        scope.launch { pagerState.animateScrollToPage(page) }
    }
}
