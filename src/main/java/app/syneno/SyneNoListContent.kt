/*
 * Fills a lazy list with five sections in fixed order: featured rows, option rows, a three-column
 * grid of theme items, widget rows and wallpaper rows. Each section adds one entry per list
 * element, or one per grid row for themes. Each entry is built from a row composable that receives
 * the whole list, the selection predicate and the click, context and delete callbacks. No section
 * sets a key, so entries are identified by their position.
 */
package app.syneno

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope

class SyneNoListContent(
    val featuredRows: List<Pair<ThemeWidget, Pair<ThemeWidget, ThemeWidget>>>,
    val optionRows: List<Pair<ThemeWidget, ThemeWidget>>,
    val themeItems: List<ThemeWidget>,
    val widgetItems: List<ThemeWidget>,
    val wallpaperItems: List<ThemeWidget>,
    val isSelectedPredicate: (ThemeWidget) -> Boolean,
    val onItemClick: (ThemeWidget) -> Unit,
    val context: Context,
    val onDelete: (ThemeWidget) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // An empty featuredRows adds no entries, and the same holds for every items call below.
        scope.items(
            count = this.featuredRows.size,
            key = null,
            contentType = ListIndexAccessor(this.featuredRows),
            itemContent = ThemeOptionItems(
                combinedTriple = this.featuredRows,
                isSelectedPredicate = this.isSelectedPredicate,
                onItemClick = this.onItemClick,
                context = this.context,
                onDelete = this.onDelete
            )
        )
        scope.items(
            count = this.optionRows.size,
            key = null,
            contentType = ListKeyAccessor(this.optionRows, 1),
            itemContent = ThemeCardRowComposable(
                rows = this.optionRows,
                isSelectedPredicate = this.isSelectedPredicate,
                onItemClick = this.onItemClick,
                context = this.context,
                onDelete = this.onDelete
            )
        )
        // Theme items are shown three per row; a trailing row holds the remainder.
        val columnsCount = 3

        // Worked case: 7 theme items give fullRows 2, fullRowsCount 6, lastRowCount 1 and numCols
        // 1, so there are two full rows plus one single-cell row. With 6 items numCols is 0 and no
        // trailing row is added.
        val fullRows = this.themeItems.size / columnsCount
        val fullRowsCount = fullRows * columnsCount
        val lastRowCount = this.themeItems.size - fullRowsCount
        // lastRowCount is already below 3, so the modulo leaves it unchanged.
        val numCols = (lastRowCount % columnsCount)
        // Each full row gets its own entry and is told only its index into themeItems.
        for (rowIndex in 0 until fullRows) {
            scope.item(
                key = null,
                contentType = null,
                content = ThemeGridRowItem(
                    items = this.themeItems,
                    rowIndex = rowIndex,
                    isSelectedPredicate = this.isSelectedPredicate,
                    onItemClick = this.onItemClick,
                    context = this.context,
                    onDelete = this.onDelete
                )
            )
        }

        // The trailing row is given the leftover count and fullRows along with the whole
        // themeItems list.
        if (numCols > 0) {
            scope.item(
                key = null,
                contentType = null,
                content = ThemeRowContent2(
                    columns = numCols,
                    rowItems = this.themeItems,
                    fullRowCount = fullRows,
                    isSelectedPredicate = this.isSelectedPredicate,
                    onItemClick = this.onItemClick,
                    context = this.context,
                    onDelete = this.onDelete
                )
            )
        }
        // widgetItems is passed both as the row source and as allWidgets.
        scope.items(
            count = this.widgetItems.size,
            key = null,
            contentType = ListTypeAccessor(this.widgetItems, 1),
            itemContent = ThemeSingleRowComposable(
                widgets = this.widgetItems,
                allWidgets = this.widgetItems,
                isSelectedPredicate = this.isSelectedPredicate,
                onItemClick = this.onItemClick,
                context = this.context,
                onDelete = this.onDelete
            )
        )
        // Wallpapers come last, with one entry per wallpaper.
        scope.items(
            count = this.wallpaperItems.size,
            key = null,
            contentType = ListGetAction(this.wallpaperItems),
            itemContent = ThemeItemComposable(
                themes = this.wallpaperItems,
                isSelectedPredicate = this.isSelectedPredicate,
                onItemClick = this.onItemClick,
                context = this.context,
                onDelete = this.onDelete
            )
        )
    }
}
