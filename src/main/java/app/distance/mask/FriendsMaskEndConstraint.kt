/*
 * Centres the tip card horizontally in the parent, puts its bottom 20 scaled units above the
 * reference's top, and sizes its width to its content.
 */
package app.distance.mask

import android.content.Context
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.ui.dimension.contextScaledDp

internal class FriendsMaskEndConstraint(
    private val ref: ConstrainedLayoutReference,
    private val context: Context
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Places the hint above the highlighted area.
            bottom.linkTo(ref.top, contextScaledDp(20, context))
            width = Dimension.wrapContent
        }
    }
}
