package fendedor.ios.widget.topwidgets.ui.activity

import Q.l0_2
import kotlin.jvm.internal.Lambda

class SizeStateUpdater(@JvmField val sizeState: l0_2<h0.d_2>) : Lambda<Unit>(1), Function1<v0.q_2, Unit> {
    override fun invoke(coordinates: v0.q_2) {
        // Overwritten on every call; ConstrainOffsetLambda reads this value for its margins.
        val layout = G1.a_2.d(coordinates)
        sizeState.value = layout.N(coordinates, true)
    }
}
