/*
 * Turns a theme click into a preview selection. It logs the click, then builds a
 * ThemeSelectionWithPreview from the theme, the offset that ThemeItemList computes for cell within
 * cells, and the wallpaper index. It passes that selection to onSelect and then writes a debug
 * line.
 */
package app.theme

import analytics.Analytics
import app.model.list.Cell
import logging.AppLogger
import fendedor.ios.widget.topwidgets.ui.activity.main.ThemeLaunchTarget
import themedto.ThemeLiteDto

class ThemeSelectLogging(
    private val onSelect: (ThemeLaunchTarget.ThemeSelectionWithPreview) -> Unit,
    private val cell: Cell,
    private val cells: List<Cell>
) : (ThemeLiteDto, Int) -> Unit {

    override fun invoke(theme: ThemeLiteDto, wallpaperIndex: Int) {
        Analytics.logEvent("home_theme_click", theme.key)
        val themeIndex = ThemeItemList.computeDummyOffset(cell, cells)
        val result = ThemeLaunchTarget.ThemeSelectionWithPreview(
            theme,
            themeIndex,
            wallpaperIndex
        )

        onSelect.invoke(result)

        AppLogger.setTag("ThemeScreen")
        // The logged themeIndex is the same value that went into the selection, with no
        // adjustment.
        AppLogger.log("themeIndex: $themeIndex, wallpaperIndex: $wallpaperIndex")
    }
}
