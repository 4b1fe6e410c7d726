/*
 * Places a ConstraintLayout child exactly over a rectangle given in dp, using the rectangle's left
 * and top as margins from the parent's start and top edges.
 */
package app.distance.mask

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.DpRect
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class IndicatorConstraints(
    private val cutoutRect: MutableState<DpRect>
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start, cutoutRect.value.left)
            top.linkTo(parent.top, cutoutRect.value.top)
            // Size is the difference of the edges, e.g. left 20 dp and right 80 dp give a width of
            // 60 dp.
            width = Dimension.value(
                cutoutRect.value.right -
                        cutoutRect.value.left
            )
            height = Dimension.value(
                cutoutRect.value.bottom -
                        cutoutRect.value.top
            )
        }
    }
}
