/*
 * Handles a theme click by selecting the position one past the cell's computed offset. It logs the
 * click, passes a ThemeSelectionWithPreview to onSelect and writes a debug line under the
 * ThemeScreen tag.
 */
package app.theme

import analytics.Analytics
import app.model.list.Cell
import logging.AppLogger
import fendedor.ios.widget.topwidgets.ui.activity.main.ThemeLaunchTarget
import themedto.ThemeLiteDto

class ThemeSelectNextLogging(
    private val onSelect: (ThemeLaunchTarget.ThemeSelectionWithPreview) -> Unit,
    private val cell: Cell,
    private val cells: List<Cell>
) : (ThemeLiteDto, Int) -> Unit {

    override fun invoke(theme: ThemeLiteDto, wallpaperIndex: Int) {
        Analytics.logEvent("home_theme_click", theme.key)
        val themeIndex = ThemeItemList.computeDummyOffset(cell, cells)
        val result = ThemeLaunchTarget.ThemeSelectionWithPreview(
            theme,
            ThemeItemList.computeDummyOffset(cell, cells) + 1,
            wallpaperIndex
        )
        onSelect.invoke(result)
        AppLogger.setTag("ThemeScreen")
        // The 1 is added here too, so the log matches the selection: an offset of 4 logs
        // themeIndex: 5.
        AppLogger.log("themeIndex: ${themeIndex + 1}, wallpaperIndex: $wallpaperIndex")
    }
}
