/*
 * Handles tab selection on the widget list. TabSelectAction sets the shared isScrolling flag,
 * selects the tab and launches SectionScrollTask. That task animates to the section's item index
 * and then clears the flag. Every path that does not launch the scroll clears the flag right away.
 */
package app.theme

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.service.EventLogger
import app.widget.WidgetCatalog
import app.widget.WidgetTab
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Scrolls the widget list to a section, then clears the scrolling flag. */
class SectionScrollTask(
    val listState: LazyListState,
    val section: Pair<WidgetCatalog.Section, Int>,
    val isScrolling: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The second value of the pair is the list item position where the section starts.
        val index = section.second
        listState.animateScrollToItem(index)
        // The flag is cleared only once the animation has finished.
        isScrolling.value = false
    }
}

class TabSelectAction(
    val isScrolling: MutableState<Boolean>,
    val uiState: State<WidgetViewModel.UiState>,
    val viewModel: WidgetViewModel,
    val scope: CoroutineScope,
    val listState: LazyListState,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        isScrolling.value = true
        try {
            val section = uiState.value.sections.getOrNull(index)
            if (section != null) {
                viewModel.selectTab(index)
                scope.launch(block = SectionScrollTask(listState, section, isScrolling))
            } else {
                isScrolling.value = false
            }
        } catch (e: Exception) {
            // Any exception from the lookup or the launch also releases the scrolling flag.
            isScrolling.value = false
        }
        // This runs even when no section matched, so index must also be a valid WidgetTab
        // position.
        val name = WidgetTab.entries[index].name.lowercase(Locale.ROOT)
        EventLogger.log("home_tab_click", name)
    }
}
