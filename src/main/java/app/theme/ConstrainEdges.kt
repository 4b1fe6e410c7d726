/*
 * A reusable constraint block that pins an element to its parent's start, top and bottom, leaving
 * its end unconstrained.
 */
package app.theme

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainEdges : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.top.linkTo(parent.top)
        scope.bottom.linkTo(parent.bottom)
    }

}
