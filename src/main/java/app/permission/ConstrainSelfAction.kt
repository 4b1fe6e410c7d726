/*
 * Constraint block that centers a composable both horizontally and vertically in its parent.
 */
package app.permission

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainSelfAction : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.centerTo(p1.parent)
    }
}
