package app.theme

import android.content.Context
import androidx.constraintlayout.compose.ConstrainScope
import app.ui.dimension.contextScaledDp as contextDp

/** Pins end and top slightly outside the parent's top-end corner. */
class EndTopOutsetConstraints(val context: Context) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        // Negative margins push the child 8 dp past the parent's end and top edges, so it
        // overhangs that corner.
        val endMargin = -contextDp(8, context)
        scope.end.linkTo(parent.end, margin = endMargin)
        val topMargin = -contextDp(8, context)
        scope.top.linkTo(parent.top, margin = topMargin)
    }
}

/** Sits above the parent's bottom edge, spanning start to end. */
class BottomCenteredConstraints(val context: Context) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        val bottomMargin = contextDp(8, context)
        scope.bottom.linkTo(parent.bottom, margin = bottomMargin)
        // Linking both start and end centres the child horizontally.
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
    }
}

/** Pins top and end slightly outside the parent's top-end corner. */
class TopEndOutsetConstraints(val context: Context) : (ConstrainScope) -> Unit {
    /**
     * This gives the same placement as EndTopOutsetConstraints, with the links made in the other
     * order.
     */
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        val topMargin = -contextDp(8, context)
        scope.top.linkTo(parent.top, margin = topMargin)
        val endMargin = -contextDp(8, context)
        scope.end.linkTo(parent.end, margin = endMargin)
    }
}
