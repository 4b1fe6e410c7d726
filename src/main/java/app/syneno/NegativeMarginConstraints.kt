/*
 * Constraint block that aligns a child's top and end with the anchor's top and end, each with a
 * margin of -8 scaled dp, so the child is offset past that corner.
 */
package app.syneno

import android.content.Context
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.ui.dimension.toScaledDp as dpToDp

class NegativeMarginConstraints(
    private val anchorRef: ConstrainedLayoutReference,
    private val context: Context
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(
            anchorRef.top,
            margin = -8.dpToDp(context)
        )
        // No start or bottom links are set, so only the top-end corner is fixed.
        constrainScope.end.linkTo(
            anchorRef.end,
            margin = -8.dpToDp(context)
        )
    }
}
