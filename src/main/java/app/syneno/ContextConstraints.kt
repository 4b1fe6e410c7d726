/*
 * Constraint block that pins a child to the parent's start and links its top and bottom to the
 * parent's edges, with a 10 scaled dp top margin that shifts the vertical centering downward.
 */
package app.syneno

import android.content.Context
import androidx.constraintlayout.compose.ConstrainScope
import app.ui.dimension.toScaledDp as dpToDp

class ContextConstraints(
    private val context: Context
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        constrainScope.start.linkTo(
            parent.start
        )
        constrainScope.top.linkTo(
            parent.top,
            margin = 10.dpToDp(context)
        )
        constrainScope.bottom.linkTo(
            parent.bottom
        )
    }
}
