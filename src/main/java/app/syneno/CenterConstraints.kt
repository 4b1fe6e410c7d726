/*
 * Constraint block for a ConstraintLayout child that pins its end to the parent's end and links
 * its top and bottom to the anchor, centering it vertically on that anchor.
 */
package app.syneno

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CenterConstraints(
    private val anchorRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(
            constrainScope.parent.end
        )
        constrainScope.top.linkTo(
            anchorRef.top
        )
        constrainScope.bottom.linkTo(
            anchorRef.bottom
        )

    }
}
