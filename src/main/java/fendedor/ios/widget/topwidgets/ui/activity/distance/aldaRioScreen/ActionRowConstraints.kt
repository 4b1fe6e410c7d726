/*
 * Constraint block that pins its element to the parent's bottom edge and to the parent's end edge
 * with a 20 dp inset, shared through one INSTANCE.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

class ActionRowConstraints(arity: Int) : Lambda<Unit>(arity), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope): Unit {
        val constrainedLayoutReference = constrainScope.parent
        constrainScope.bottom.linkTo(constrainedLayoutReference.bottom)
        // Only the end link carries a margin, so the element sits flush with the bottom and 20 dp
        // in from the end.
        constrainScope.end.linkTo(constrainedLayoutReference.end, 20.dp)
    }

    companion object {
        @JvmField
        val INSTANCE = ActionRowConstraints(1)
    }
}
