package fendedor.ios.widget.topwidgets.ui.activity

import C.N0_2
import kotlin.jvm.internal.Lambda

object ConstrainTitleEdges : Lambda<Unit>(1), Function1<Z0.e_2, Unit> {

    override fun invoke(constrainScope: Z0.e_2) {
        // Same anchors and zero margins as ConstrainEdgesLambda.
        val leftHorizontally = constrainScope.c.b
        N0_2.b(constrainScope.d, leftHorizontally, 0f, 6)
        val startHorizontally = constrainScope.c.d
        N0_2.b(constrainScope.f, startHorizontally, 0f, 6)
        val topVertically = constrainScope.c.e
        x4.l.d(constrainScope.g, topVertically, 0f, 6)
    }
}
