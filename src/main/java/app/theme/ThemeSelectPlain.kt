/*
 * Logs the theme click and sends onSelect a ThemeSelectionWithPreview holding the theme, the
 * offset that ThemeItemList computes for cell within cells, and the wallpaper index. No debug line
 * is written.
 */
package app.theme

import analytics.Analytics
import app.model.list.Cell
import fendedor.ios.widget.topwidgets.ui.activity.main.ThemeLaunchTarget
import themedto.ThemeLiteDto

class ThemeSelectPlain(
    private val onSelect: (ThemeLaunchTarget.ThemeSelectionWithPreview) -> Unit,
    private val cell: Cell,
    private val cells: List<Cell>
) : (ThemeLiteDto, Int) -> Unit {

    override fun invoke(theme: ThemeLiteDto, wallpaperIndex: Int) {
        Analytics.logEvent("home_theme_click", theme.key)
        // The offset is used as is, without the +1 or +2 of the neighbouring handlers.
        val themeIndex = ThemeItemList.computeDummyOffset(cell, cells)
        val result = ThemeLaunchTarget.ThemeSelectionWithPreview(
            theme,
            themeIndex,
            wallpaperIndex
        )

        onSelect.invoke(result)
    }
}
