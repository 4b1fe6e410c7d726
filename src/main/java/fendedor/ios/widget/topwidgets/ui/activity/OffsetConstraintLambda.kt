/*
 * Offsets a ConstraintLayout child from the parent's top and start, using sizeState's Rect divided
 * by margin plus a fixed dp amount.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class OffsetConstraintLambda(private val margin: Float, private val sizeState: MutableState<Rect>) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // For example, top 120 and margin 3 give 120 / 3 + 16 = 56 dp; start uses the same rule
        // but adds 10.
        constrainAs.top.linkTo(
            constrainAs.parent.top,
            (sizeState.value.top / margin + 16).dp
        )
        constrainAs.start.linkTo(
            constrainAs.parent.start,
            (sizeState.value.left / margin + 10).dp
        )
    }
}
