/*
 * Renders one chip per theme, marks the selected index and the first item, and reports taps by
 * index.
 */
package app.theme

import androidx.compose.runtime.Composable
import app.model.list.ListItemModel

// 中文注释: 主题列表内容，逐项展示主题选项。
@Composable
fun ThemeListContent(
    themes: List<ListItemModel>,
    selectedIndex: Int,
    onThemeClick: (Int) -> Unit
) {
    themes.forEachIndexed { index, item ->
        val isSelected = index == selectedIndex
        val isFirst = index == 0
        // A selectedIndex outside the range marks no chip.
        ThemeOptionChip(
            item = item,
            selected = isSelected,
            isFirst = isFirst,
            onClick = { onThemeClick(index) }
        )
    }
}
