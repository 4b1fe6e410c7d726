/*
 * Constraint block that places a child just after an anchor, with its start 8 scaled dp past the
 * anchor's end and top and bottom links that center it vertically on the anchor.
 */
package app.syneno

import android.content.Context
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.ui.dimension.toScaledDp as dpToDp

class ContextAnchorConstraints(
    private val anchorRef: ConstrainedLayoutReference,
    private val context: Context
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // The 8 is converted through the imported toScaledDp with the held context on every
        // invoke.
        constrainScope.start.linkTo(
            anchorRef.end,
            margin = 8.dpToDp(context)
        )
        constrainScope.top.linkTo(
            anchorRef.top
        )
        constrainScope.bottom.linkTo(
            anchorRef.bottom
        )
    }
}
