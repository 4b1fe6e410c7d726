/*
 * Runs only when condition, captured at construction, is true. It first clears the clickable flag
 * with onClick(false), then passes cell.dto to callBack. Finally it launches a coroutine that sets
 * the flag back to true after clickDelay milliseconds.
 */
package app.theme

import app.model.list.Cell.Theme
import themedto.ThemeLiteDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ThrottleCellClickAction(
    private val condition: Boolean,
    private val onClick: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val clickDelay: Long,
    private val callBack: (ThemeLiteDto) -> Unit,
    private val cell: Theme
) : () -> Unit {
    override fun invoke() : Unit {
        if (condition) {
            onClick(false)
            callBack(cell.dto)
            scope.launch {
                throttleFirstClickCellSuspend(clickDelay, onClick)
            }
        }
    }
}
