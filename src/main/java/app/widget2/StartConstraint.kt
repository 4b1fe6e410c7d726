/*
 * Pins an element to the parent's top-start corner; the snackbar icon uses it.
 */
package app.widget2

import androidx.constraintlayout.compose.ConstrainScope

object StartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
