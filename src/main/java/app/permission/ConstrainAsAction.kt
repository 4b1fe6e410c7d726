/*
 * Constraint block that pins a composable's start edge 24 dp from its parent's start edge.
 */
package app.permission

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainAsAction : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        val start = p1.parent.start
        p1.start.linkTo(start, 24.dp)
    }
}
