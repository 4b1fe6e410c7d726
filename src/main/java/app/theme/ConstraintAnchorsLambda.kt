/*
 * Constraint block that anchors an element's top and start edges to those of the reference given
 * at construction, each with a -4 dp margin.
 */
package app.theme

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintAnchorsLambda(
    private val scopeRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scopeRef.top, (-4).dp)
        scope.start.linkTo(scopeRef.start, (-4).dp)
    }
}
