/*
 * Places an item below and right of the parent's top-start corner. The margins come from the Rect
 * in sizeState, divided by scale, plus fixed offsets of 16 and 10 dp. sizeState.value is read each
 * time invoke runs, so the margins follow whatever Rect the state holds at that moment.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

class ConstrainOffsetLambda(@JvmField val scale: Float, @JvmField val sizeState: MutableState<Rect>) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        val rightVertically = constrainScope.parent.top
        // Example: top = 320, scale = 2 gives 176; left = 200 gives 110. A scale of 0 makes the
        // margin infinite or NaN.
        constrainScope.top.linkTo(rightVertically, (sizeState.value.top / scale + 16).dp)
        val leftHorizontally = constrainScope.parent.start
        constrainScope.start.linkTo(leftHorizontally, (sizeState.value.left / scale + 10).dp)
    }
}
