package app.theme

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import app.AppLogger
import app.lazylist.ListKey
import app.model.list.Cell
import app.state.ThemeState
import fendedor.ios.widget.topwidgets.ui.activity.main.ThemeLaunchTarget

/**
 * Lazy-list builder: one row per cell, then a footer row only when the cell list is non-empty, so
 * an empty list renders no rows.
 */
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
        scope.items(count = data.size,
            key = ThemeCellKey(data),
            contentType = ListKey(data, 1),
            itemContent = { index ->
                ThemeCellItem(data, selectable, selectedState, state, data, onItemClick, index)
            }
        )

        // Skipping the footer for an empty list keeps the add row from showing on its own.
        if (data.isNotEmpty()) {
            scope.item(
                key = null,
                contentType = null
            ) {
                ThemeListFooter(onAddClick, state)
            }
        }
    }

    companion object {

        private const val TAG = "ThemeScreen"

        // Items before this row: N per preceding row of the same kind,
        // minus one for each of those rows that is not full.
        @JvmStatic
        fun computeDummyOffset(row: Cell, itemsData: List<Cell>): Int {
            return when (row) {

                is Cell.Themes2 -> {
                    val rows = itemsData.filterIsInstance<Cell.Themes2>()
                    // row must be in itemsData: indexOf gives -1 otherwise and subList(0, -1)
                    // throws. Matching uses equals, so of two equal rows the first one's position
                    // is used.
                    val index = rows.indexOf(row)

                    val dummyCount = rows
                        .subList(0, index)
                        .filter { it.theme2 == null }
                        .size

                    AppLogger.tag(TAG)
                    AppLogger.debug("indexOfCell: $index, dummyCount: $dummyCount")

                    // Example: Themes2 rows [full, half, full] and row index 2; one half row comes
                    // before it, so 2 * 2 - 1 = 3.
                    index * 2 - dummyCount
                }

                is Cell.Themes3 -> {
                    val rows = itemsData.filterIsInstance<Cell.Themes3>()
                    val index = rows.indexOf(row)

                    val dummyCount = rows
                        .subList(0, index)
                        .filter {
                            // A Themes3 row counts as not full when either theme2 or theme3 is
                            // null.
                            !(it.theme2 != null && it.theme3 != null)
                        }
                        .size

                    AppLogger.tag(TAG)
                    AppLogger.debug("indexOfCell: $index, dummyCount: $dummyCount")

                    index * 3 - dummyCount
                }

                is Cell.Themes4 -> {
                    val rows = itemsData.filterIsInstance<Cell.Themes4>()
                    val index = rows.indexOf(row)

                    val dummyCount = rows
                        .subList(0, index)
                        .filter {
                            !(it.theme2 != null && it.theme3 != null && it.theme4 != null)
                        }
                        .size

                    AppLogger.tag(TAG)
                    AppLogger.debug("indexOfCell: $index, dummyCount: $dummyCount")

                    index * 4 - dummyCount
                }

                is Cell.Title -> 0
            }
        }
    }
}
