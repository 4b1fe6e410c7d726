/*
 * Pins an element to its parent's top edge, 18dp in from the parent's start edge.
 */
package app.permission

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object IconConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start, 18.dp)
    }
}
