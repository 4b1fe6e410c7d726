/*
 * Constraint block that pins an element's start, top and bottom to the parent's matching edges and
 * leaves its end free.
 */
package app.theme

import androidx.constraintlayout.compose.ConstrainScope

class ConstrainAsLayout(
    private val unused: Int,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        val startAnchor = parent.start
        scope.start.linkTo(startAnchor)
        val topAnchor = parent.top
        scope.top.linkTo(topAnchor)
        val bottomAnchor = parent.bottom
        scope.bottom.linkTo(bottomAnchor)
    }

    companion object {
        /**
         * Shared instance; the block keeps no state between calls, so one object can serve every
         * caller.
         */
        val INSTANCE = ConstrainAsLayout(1)
    }
}
