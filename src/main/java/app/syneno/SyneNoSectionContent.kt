/*
 * Captures the arguments of one ThemeList call so that it can run later as a (Composer, Int)
 * function. The items, the predicate and the callbacks are passed through as stored.
 */
package app.syneno

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.ThemeList

class SyneNoSectionContent(
    val items: List<ThemeWidget>,
    val isSelectedPredicate: (ThemeWidget) -> Boolean,
    val onItemClick: (ThemeWidget) -> Unit,
    val onDelete: (ThemeWidget) -> Unit,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        // The stored changed word gets its lowest bit set before updateChangedFlags.
        val flags = updateChangedFlags(changed or 1)
        ThemeList(
            items = items,
            isSelectedPredicate = this.isSelectedPredicate,
            onItemClick = onItemClick,
            onDelete = onDelete,
            composer = composer,
            changed = flags
        )
    }
}
