/*
 * Moves a tutorial pager forward by one page, or finishes on the last page. When pageIndex equals
 * pager.tutorialCount, only onLastPage runs. For example, with tutorialCount 3, pageIndex 3
 * finishes, while pageIndex 1 calls onPageChange(2). A page change also launches a brief true
 * pulse on visibleState.
 */
package app.permission

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageAdvanceAction(
    val pageIndex: Int,
    val pager: ThemeCategory,
    val onLastPage: () -> Unit,
    val onPageChange: (Int) -> Unit,
    val scope: CoroutineScope,
    val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val pageCount = pager.tutorialCount
        if (pageIndex == pageCount) {
            onLastPage()
        } else {
            onPageChange(pageIndex + 1)
            scope.launch {
                FlagResetCoroutine(visibleState)
            }
        }
    }
}
