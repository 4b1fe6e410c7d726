/*
 * Anchors a ConstraintLayout child to the parent's bottom and centres it between start and end;
 * the top is left unconstrained.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import androidx.constraintlayout.compose.ConstrainScope

object ConstraintAnchorsLambda : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
