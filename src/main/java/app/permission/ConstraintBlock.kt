/*
 * Supplies a constraint lambda that places an element relative to the given reference.
 */
package app.permission

import android.content.Context
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.ui.dimension.contextScaledDp as adaptiveDpOf

class ConstraintBlock(
    private val refs: ConstrainedLayoutReference,
    private val context: Context
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val h = refs.start
        val v = refs.top
        // The start edge sits adaptiveDpOf(19) after the reference's start edge, and the top edge
        // sits adaptiveDpOf(4) above its top because the margin is negative.
        scope.start.linkTo(h, adaptiveDpOf(19, context))
        scope.top.linkTo(v, -adaptiveDpOf(4, context))
        scope.width = Dimension.wrapContent
    }
}
