/*
 * Acts as one of two callbacks chosen by kind: 0 builds a key for the list cell at the given
 * index, and any other value passes an intent to the dialog listener.
 */
package app.theme

import android.content.Intent
import app.model.list.Cell
import app.permission.PermissionTipsDialog

class ItemOrIntentHandler(
    private val target: Any,
    private val kind: Int
) : (Any) -> Any {

    override fun invoke(argument: Any): Any =
        when (kind) {
            0 -> {
                val index = argument as Int
                CellKeyProvider.invoke(index, (target as List<Cell>)[index])
            }
            else -> {
                (target as PermissionTipsDialog).listener?.launchSettings(argument as Intent)
                Unit
            }
        }
}
