/*
 * Constraint block that anchors its element to the parent's top edge and links it to both the
 * start and end edges, which centres it horizontally when it is narrower than the parent. It is
 * shared through one INSTANCE.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

class AvatarRowConstraints(arity: Int) : Lambda<Unit>(arity), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope): Unit {
        val constrainedLayoutReference = constrainScope.parent
        constrainScope.start.linkTo(constrainedLayoutReference.start)
        constrainScope.top.linkTo(constrainedLayoutReference.top)
        constrainScope.end.linkTo(constrainedLayoutReference.end)
    }

    companion object {
        @JvmField
        val INSTANCE = AvatarRowConstraints(1)
    }
}
