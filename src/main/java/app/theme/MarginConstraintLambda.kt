/*
 * Returns a constraint block linking end and top to the given reference, each with a -4dp margin.
 */
package app.theme

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private fun MarginConstraintLambda(guide: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    val margin = (-4).dp
    end.linkTo(guide.end, margin)
    top.linkTo(guide.top, margin)
}
