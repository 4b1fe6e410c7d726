package fendedor.ios.widget.topwidgets.ui.activity

import C.N0_2
import Q.l0_2
import kotlin.jvm.internal.Lambda

class ConstrainOffsetLambda(@JvmField val scale: Float, @JvmField val sizeState: l0_2<h0.d_2>) : Lambda<Unit>(1), Function1<Z0.e_2, Unit> {
    override fun invoke(constrainScope: Z0.e_2) {
        val rightVertically = constrainScope.c.c
        // Example: b = 320, scale = 2 gives 176; a = 200 gives 110. A scale of 0 makes the margin
        // infinite or NaN.
        x4.l.d(constrainScope.e, rightVertically, sizeState.value.b / scale + 16, 4)
        val leftHorizontally = constrainScope.c.b
        N0_2.b(constrainScope.d, leftHorizontally, sizeState.value.a / scale + 10, 4)
    }
}
