/*
 * Fills a lazy list with one item per cell, each keyed by ThemeCellKey, typed by ListKey and drawn
 * by ThemeCellItem with its index. After the cells comes a single footer, added only when there
 * are cells. The class is a function object, so an instance can be passed directly as the
 * LazyListScope content block.
 */
package app.theme

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import app.AppLogger
import app.lazylist.ListKey
import app.model.list.Cell
import app.state.ThemeState
import fendedor.ios.widget.topwidgets.ui.activity.main.ThemeLaunchTarget

class ThemeItemList(
    private val items: List<Cell>,
    private val selectable: Boolean,
    private val selectedState: LazyListState,
    private val state: State<ThemeState>,
    private val onItemClick: (ThemeLaunchTarget) -> Unit,
    private val onAddClick: () -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {

        val  data =items
        // ThemeCellItem receives the same list in two argument positions, plus the selection
        // state, the theme state and the click callback.
        scope.items(count = data.size,
            key = ThemeCellKey(data),
            contentType = ListKey(data, 1),
            itemContent = { index ->
                ThemeCellItem(data, selectable, selectedState, state, data, onItemClick, index)
            }
        )

        // With no cells the footer is skipped as well, so an empty list adds nothing to the scope.
        if (data.isNotEmpty()) {
            // A null key makes the footer's identity position-based, and a null content type means
            // it shares no composition reuse with the cells.
            scope.item(
                key = null,
                contentType = null
            ) {
                ThemeListFooter(onAddClick, state)
            }
        }
    }

    companion object {

        /** The theme index of a row's first slot; the rule stands in ThemeScreenParts.kt. */
        @JvmStatic
        fun computeDummyOffset(row: Cell, itemsData: List<Cell>): Int = app.theme.computeDummyOffset(row, itemsData)
    }
}
