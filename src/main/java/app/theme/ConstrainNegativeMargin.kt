/*
 * A constraint block that aligns an element's end and top to another reference with a margin of
 * minus 4 dp, pushing it outward past that reference's top-end corner.
 */
package app.theme

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainNegativeMargin(
    private val constraints: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val margin = (-4).dp
        scope.end.linkTo(constraints.end, margin = margin)
        scope.top.linkTo(constraints.top, margin = margin)
    }
}
