/*
 * A constraint block that puts an element against the parent's start edge, with its top 4 dp below
 * the parent's top.
 */
package app.permission

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainIconStart : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, 4.dp)
            start.linkTo(parent.start)
        }
    }
}
