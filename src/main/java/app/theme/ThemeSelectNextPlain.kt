/*
 * Logs the theme click and sends onSelect a preview selection for the position after the cell's
 * computed offset, so an offset of 4 yields 5. The wallpaper index passes through unchanged, and
 * no debug line is written.
 */
package app.theme

import analytics.Analytics
import app.model.list.Cell
import fendedor.ios.widget.topwidgets.ui.activity.main.ThemeLaunchTarget
import themedto.ThemeLiteDto

class ThemeSelectNextPlain(
    private val onSelect: (ThemeLaunchTarget.ThemeSelectionWithPreview) -> Unit,
    private val cell: Cell,
    private val cells: List<Cell>
) : (ThemeLiteDto, Int) -> Unit {

    override fun invoke(theme: ThemeLiteDto, wallpaperIndex: Int) {
        Analytics.logEvent("home_theme_click", theme.key)
        val result = ThemeLaunchTarget.ThemeSelectionWithPreview(
            theme,
            ThemeItemList.computeDummyOffset(cell, cells) + 1,
            wallpaperIndex
        )

        onSelect.invoke(result)
    }
}
