/*
 * Lays out a lazy theme list with an 8 dp top spacer, one row per cell, and a 16 dp bottom spacer.
 * ListItemContent draws each row, and ListIndexCheck gives each index its content type.
 */
package app.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.list.Cell
import themedto.ThemeLiteDto

class ThemeListBuilder(
    private val cells: List<Cell>,
    private val compact: Boolean,
    private val onUrl: (String) -> Unit,
    private val itemContent: (ThemeLiteDto, Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lsc: LazyListScope) {
        lsc.item(null, null) { Spacer(Modifier.size(8.dp)) }

        val count = cells.size

        // Combines the hash of the cell's class with its index; for example, a cell at index 2
        // gives "<classhash>_2", so keys are distinct as long as indexes are.
        val key = object : (Int) -> String {
            override fun invoke(p1: Int): String {
                // Uses the class rather than the instance, so a cell whose data changes but keeps
                // its type and position keeps its key and its remembered state.
                return "${cells[p1]::class.java.hashCode()}_$p1"
            }
        }
        val content = ListItemContent(cells, cells, compact, onUrl, itemContent)

        lsc.items(count, key, ListIndexCheck(cells), composableLambdaInstance(-1091073711, true, content))
        lsc.item(null, null) { Spacer(Modifier.size(16.dp)) }

    }
}
