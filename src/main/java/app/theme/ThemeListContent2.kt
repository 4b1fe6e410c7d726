/*
 * Defers a ThemeList call as a (Composer, Int) function, with all arguments held as fields. invoke
 * sets the low bit of flags, passes the result through updateChangedFlags, and never reads its own
 * Int argument.
 */
package app.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.model.list.Cell
import themedto.ThemeLiteDto

class ThemeListContent2(
    private val state: ThemeState,
    private val listState: D.J_2,
    private val cells: List<Cell>,
    private val enabled: Boolean,
    private val itemContent: (ThemeLiteDto, Int) -> Unit,
    private val onUrl: (String) -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        val changed = updateChangedFlags(flags or 0b001)
        ThemeList(state, listState, cells, enabled, itemContent, onUrl, p1, changed)
    }
}
