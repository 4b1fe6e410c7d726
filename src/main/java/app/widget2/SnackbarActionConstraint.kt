/*
 * Places the message text under the title. It starts at the title's start edge, sits 2 scaledDp
 * below the title's bottom, and ends at the parent's end.
 */
package app.widget2

import android.content.Context
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.ui.dimension.scaledDp

class SnackbarActionConstraint(
    private val title: ConstrainedLayoutReference,
    private val context: Context,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(title.start)
            top.linkTo(title.bottom, margin = 2.scaledDp(context))
            end.linkTo(parent.end)
            // The width spans from the title's start to the parent's end, so long messages wrap
            // inside that span.
            width = Dimension.fillToConstraints
        }
    }
}
