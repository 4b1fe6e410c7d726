package fendedor.ios.widget.topwidgets.ui.activity

import C.N0_2
import kotlin.jvm.internal.Lambda

object ConstrainEdgesLambda : Lambda<Unit>(1), Function1<Z0.e_2, Unit> {

    override fun invoke(constrainScope: Z0.e_2) {
        // Links d, f and g to c.b, c.d and c.e with zero margin. Same as ConstrainTitleEdges.
        val leftHorizontally = constrainScope.c.b
        N0_2.b(constrainScope.d, leftHorizontally, 0f, 6)
        val rightHorizontally = constrainScope.c.d
        N0_2.b(constrainScope.f, rightHorizontally, 0f, 6)
        val topVertically = constrainScope.c.e
        x4.l.d(constrainScope.g, topVertically, 0f, 6)
    }
}
