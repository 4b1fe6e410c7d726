/*
 * Pins an element to the dp rect held in the state, offset from the parent's top-left by the
 * rect's left and top edges.
 */
package app.distance.mask

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.DpRect
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class FriendsMaskStartConstraint(
    private val cutoutRect: MutableState<DpRect>
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start, cutoutRect.value.left)
            top.linkTo(parent.top, cutoutRect.value.top)
            // For example, left 150 dp and right 190 dp give a width of 40 dp.
            width = Dimension.value(cutoutRect.value.right - cutoutRect.value.left)
            height = Dimension.value(cutoutRect.value.bottom - cutoutRect.value.top)
        }
    }
}
