/*
 * Constraint block that pins a composable's bottom and end to its parent's bottom and end, moved
 * outward past those edges by the margin.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class ConstraintMarginBlock(private val margin: Dp) : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            bottom.linkTo(parent.bottom, -margin)
            end.linkTo(parent.end, -margin)
        }
    }
}
