/*
 * Places a composable centred horizontally, spanning from the parent's top down to the top of the
 * given reference, with a negative 16dp margin on that bottom anchor.
 */
package fendedor.ios.widget.topwidgets.ui.activity.crop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainAsLambda(private val parentRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            val parentTop = parent.top
            top.linkTo(parentTop)
            val refTop = parentRef.top
            bottom.linkTo(refTop, margin = (-16).dp)
            // This stretches the height to fill the space between the two anchors, so the
            // element's size follows the layout.
            height = Dimension.fillToConstraints
        }
    }
}
