/*
 * Theme-click handler that logs "home_theme_click" with the chosen theme's key, then sends onClick
 * a preview target. The target's position is computeDummyOffset(item, cells) unchanged, plus the
 * theme's index in its result set.
 */
package app.theme

import analytics.Analytics
import app.model.list.Cell
import fendedor.ios.widget.topwidgets.ui.activity.main.ThemeLaunchTarget
import themedto.ThemeLiteDto

class ThemeClickOffset0(
    private val onClick: (ThemeLaunchTarget) -> Unit,
    private val item: Cell.Themes4,
    private val cells: List<Cell>
) : (ThemeLiteDto, Int) -> Unit {
    override fun invoke(sel: ThemeLiteDto, indexInResultSet: Int) {
        Analytics.log("home_theme_click", sel.key)
        onClick(ThemeLaunchTarget.ThemeSelectionWithPreview(sel, computeDummyOffset(item, cells), indexInResultSet))
    }
}
