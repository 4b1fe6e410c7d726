package fendedor.ios.widget.topwidgets.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

object ConstrainEdgesLambda : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        // Links start, end and bottom to the parent's start, end and bottom with zero margin.
        // Same as ConstrainTitleEdges.
        val leftHorizontally = constrainScope.parent.start
        constrainScope.start.linkTo(leftHorizontally)
        val rightHorizontally = constrainScope.parent.end
        constrainScope.end.linkTo(rightHorizontally)
        val bottomVertically = constrainScope.parent.bottom
        constrainScope.bottom.linkTo(bottomVertically)
    }
}
