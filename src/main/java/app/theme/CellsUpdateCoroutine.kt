/*
 * Copies a tabs-and-cells pair into the theme screen state and sets isEmpty from the cell list.
 */
package app.theme

import app.model.list.Cell
import app.model.list.TabType
import kotlinx.coroutines.flow.update

internal inline fun ThemeViewModel.updateCellsFlow(cellsFlow: Pair<List<TabType>, List<Cell>>) {
        val (tabs, cells) = cellsFlow
        _uiState.update { it.copy(tabs = tabs, cells = cells, isEmpty = cells.isEmpty()) }
    }
