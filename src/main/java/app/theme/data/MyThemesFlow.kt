/*
 * Converts each emitted list of saved themes into rows of grid cells, one cell per chunk of
 * category.count themes. Each theme is mapped through ThemeMapper.toTheme. Unlike the home flow,
 * it adds no titles and flags no first row.
 */
package app.theme.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.list.Cell
import theme.data.ThemeData

class MyThemesFlow(
    private val upstream: Flow<List<ThemeData>>,
    private val source: ThemeMapper,
    private val category: RowCount,
) : Flow<List<Cell>> {

    override suspend fun collect(
        collector: FlowCollector<List<Cell>>,
    ) = upstream.collect(MyThemesCollector(collector, source, category))

    class MyThemesCollector(
        private val downstream: FlowCollector<List<Cell>>,
        private val source: ThemeMapper,
        private val category: RowCount,
    ) : FlowCollector<List<ThemeData>> {

        override suspend fun emit(themes: List<ThemeData>) {
            // With rows of 2, five themes give three cells, and the last one holds one theme and a
            // null second slot; an empty input emits an empty list.
            themes
                .chunked(category.count)
                .mapIndexed { _, row -> cellFor(row) }
                .fold(emptyList<Cell>()) { acc, cell -> acc + cell }
                .let { list ->
                    downstream.emit(list)
                }
        }


        // An index past the end of a short last row yields null instead of throwing.
        private fun List<ThemeData>.themeAt(index: Int): Cell.Theme? =
            getOrNull(index)?.let { Cell.Theme(ThemeMapper.toTheme(it)) }

        private fun cellFor(themes: List<ThemeData>): Cell = when (category) {
            RowCount.Row2 -> Cell.Themes2(themes.themeAt(0), themes.themeAt(1))
            RowCount.Row3 -> Cell.Themes3(themes.themeAt(0), themes.themeAt(1), themes.themeAt(2))
            RowCount.Row4 -> Cell.Themes4(
                themes.themeAt(0), themes.themeAt(1),
                themes.themeAt(2), themes.themeAt(3)
            )
        }
    }
}
