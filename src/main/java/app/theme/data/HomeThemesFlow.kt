/*
 * Turns each list of excluded author ids from the upstream flow into a flat list of grid cells
 * plus the ordered list of tabs. The collector reads the theme groups from HomeThemeDataSource and
 * drops themes by excluded authors. It splits each group into rows of category.count themes and
 * puts a title cell before every non-empty group. It emits the tab list and the cells downstream
 * once per upstream value.
 */
package app.theme.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.Category
import app.model.list.Cell
import themedto.ThemeLiteDto

class HomeThemesFlow(
    private val upstream: Flow<List<Long>>,
    private val source: HomeThemeDataSource,
    private val category: RowCount,
) : Flow<Pair<List<Category>, List<Cell>>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<List<Category>, List<Cell>>>,
    ) = upstream.collect(HomeThemesCollector(collector, source, category))

    class HomeThemesCollector(
        private val downstream: FlowCollector<Pair<List<Category>, List<Cell>>>,
        private val source: HomeThemeDataSource,
        private val category: RowCount,
    ) : FlowCollector<List<Long>> {

        // Every upstream value rebuilds the whole list, and the first one also triggers the lazy
        // load and JSON parse on the collecting coroutine.
        override suspend fun emit(excludedAuthorIds: List<Long>) {
            source
                .homeThemes
                .value
                .mapIndexed { groupIdx, themeGroup ->
                    val cells = themeGroup.themes
                        .filter { it.author.id !in excludedAuthorIds }
                        .chunked(category.count)
                        .mapIndexed { idx, themes ->
                            cellFor(themes, groupIdx == 0 && idx == 0)
                        }

                    Pair(
                        Category.entries.firstOrNull { it.name == themeGroup.name }
                            ?: Category.Hot, cells,
                    )
                }.filter { it.second.isNotEmpty() }
                .map { group ->
                    listOf(Cell.Title(group.first), *group.second.toTypedArray())
                }.fold(emptyList<Cell>()) { acc, cells -> acc + cells }
                .let { cells ->
                    downstream.emit(
                        Pair(
                            cells.filterIsInstance<Cell.Title>().map { it.tabType },
                            cells,
                        )
                    )
                }
        }


        private fun List<ThemeLiteDto>.themeAt(index: Int): Cell.Theme? =
            getOrNull(index)?.let { Cell.Theme(it) }

        // Only the leading theme of a row carries the flag marking the very first row of the list
        private fun List<ThemeLiteDto>.firstTheme(isFirst: Boolean): Cell.Theme? =
            getOrNull(0)?.let { Cell.Theme(it, isFirst) }

        private fun cellFor(themes: List<ThemeLiteDto>, isFirst: Boolean): Cell = when (category) {
            RowCount.Row2 -> Cell.Themes2(themes.firstTheme(isFirst), themes.themeAt(1))
            RowCount.Row3 -> Cell.Themes3(themes.firstTheme(isFirst), themes.themeAt(1), themes.themeAt(2))
            RowCount.Row4 -> Cell.Themes4(
                themes.firstTheme(isFirst), themes.themeAt(1),
                themes.themeAt(2), themes.themeAt(3)
            )
        }
    }
}
