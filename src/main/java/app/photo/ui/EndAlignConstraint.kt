package app.photo.ui

import T0.dp
import Z0.ConstrainScope
import Z0.ConstrainedLayoutReference
import Z0.Dimension

// Places the item after the anchor's end, stretched up to the parent's end
class EndAlignConstraint(
    private val anchorState: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        val constrainedRef = anchorState
        constrainScope.start.linkTo(constrainedRef.end, margin = 17.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 20.dp)
        constrainScope.top.linkTo(constrainedRef.top, margin = 16.dp)
        // fillToConstraints stretches the width between the links, from 17 dp after the anchor to
        // 20 dp before the parent's end.
        constrainScope.width = Dimension.fillToConstraints
    }
}
