/*
 * Pins an item's start, end and bottom to the parent's matching edges with no margin. The top
 * stays free, so the item sits on the parent's bottom edge, centred between the two sides.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

object ConstrainTitleEdges : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        val leftHorizontally = constrainScope.parent.start
        constrainScope.start.linkTo(leftHorizontally)
        val startHorizontally = constrainScope.parent.end
        constrainScope.end.linkTo(startHorizontally)
        val bottomVertically = constrainScope.parent.bottom
        constrainScope.bottom.linkTo(bottomVertically)
    }
}
