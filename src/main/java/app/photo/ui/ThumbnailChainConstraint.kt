/*
 * Places a square whose side is the rect's width times gap. The square stays centred horizontally
 * on the rect and vertically on a square of the rect's width set at its top.
 */
package app.photo.ui

import T0.DpRect
import Z0.ConstrainScope
import Z0.Dimension

// Square box over the given bounds, grown around them by the given factor
class ThumbnailChainConstraint(
    private val chainState: DpRect,
    private val gap: Float
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        val left = chainState.left
        val right = chainState.right
        // For example, left 10, right 50, top 20 and gap 1.5 give a start margin of 0, a top
        // margin of 10 and a side of 60.
        constrainScope.start.linkTo(
            parent.start,
            margin = left - (right - left) / 2f * (gap - 1)
        )
        val width = right - chainState.left
        constrainScope.top.linkTo(
            parent.top,
            margin = chainState.top - width / 2f * (gap - 1)
        )
        constrainScope.width = Dimension.value(width * gap)
        constrainScope.height = constrainScope.width
    }
}
