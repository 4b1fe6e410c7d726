/*
 * Chooses its behaviour by kind. With 0, it treats target as a SearchDialog, calls its listener's
 * onContributeClick and returns Unit. Any other kind requests focus on target as a
 * FocusRequesterModifierNode. A target of the wrong type throws ClassCastException.
 */
package app.permission

import androidx.compose.ui.focus.FocusRequesterModifierNode
import androidx.compose.ui.focus.requestFocus

class FocusSearchAction(
    val target: Any,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val dialog = target as SearchDialog
                dialog.listener?.onContributeClick()
                Unit
            }
            else -> (target as FocusRequesterModifierNode).requestFocus()
        }
    }


}
