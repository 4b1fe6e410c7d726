/*
 * Places an element at its parent's bottom edge, 14dp in from the parent's start edge.
 */
package app.permission

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ButtonConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start, 14.dp)
    }
}
