/*
 * Constraint block that uses two anchors. Horizontally, the child starts 8 scaled dp after
 * firstRef's end, and vertically its top and bottom link to secondRef, centering it on that
 * reference.
 */
package app.syneno

import android.content.Context
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.ui.dimension.toScaledDp as dpToDp

class LinkedBelowConstraints(
    private val firstRef: ConstrainedLayoutReference,
    private val context: Context,
    private val secondRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(
            firstRef.end,
            margin = 8.dpToDp(context)
        )
        // The vertical links use secondRef rather than firstRef, so horizontal and vertical
        // placement can follow different composables.
        constrainScope.top.linkTo(
            secondRef.top
        )
        constrainScope.bottom.linkTo(
            secondRef.bottom
        )
    }
}
