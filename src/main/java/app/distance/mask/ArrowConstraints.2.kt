package app.distance.mask

import android.content.Context
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.ui.dimension.toScaledDp

/**
 * The hint spans the parent's width and sits above the indicator. Only its bottom is linked
 * vertically, so it grows upward.
 */
internal class ArrowConstraints(
    private val indicatorRef: ConstrainedLayoutReference,
    private val context: Context
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The bottom edge stays 20 scaled dp above the indicator's top.
        scope.apply {
            // Align start with parent.start
            start.linkTo(parent.start)
            // Align end with parent.end
            end.linkTo(parent.end)
            // Keep the bottom of the hint above the top of the indicator
            bottom.linkTo(indicatorRef.top, 20.toScaledDp(context))
            // Fill the width between the constraints
            width = Dimension.fillToConstraints
        }
    }
}
