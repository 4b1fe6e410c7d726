/*
 * Places the title to the right of the icon, 10 scaledDp from the icon's end, with its top aligned
 * to the parent's top.
 */
package app.widget2

import android.content.Context
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.ui.dimension.scaledDp

class SnackbarTextConstraint(
    private val icon: ConstrainedLayoutReference,
    private val context: Context,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(icon.end, margin = 10.scaledDp(context))
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            // The width is fixed by the start and end links rather than by the text, so a long
            // title wraps beside the icon.
            width = Dimension.fillToConstraints
        }
    }
}
